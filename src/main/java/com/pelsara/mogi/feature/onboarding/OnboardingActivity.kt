/*
 * Shows a six-page introduction pager and then sends the user to the login screen. Setup asks for
 * the notification permission, sets the isOnboardingShow preference to false, fills the pager and
 * builds custom indicator dots. The pager's progress callback is the only place that updates
 * currentIndex and the action button's label. The button handler reads that index to decide
 * between moving forward and leaving. Both skip and the final action go through navigateToLogin,
 * which finishes this activity.
 */
package com.pelsara.mogi.feature.onboarding

import androidx.core.content.ContextCompat
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.BannerBinding as ActivityOnboardingBinding
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.model.OnboardingModel
import app.converter.DensityUtils
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as d_2
import app.intro.OnboardingPagerAdapter
import app.version.VersionViewModel

class OnboardingActivity : BaseActivity2<VersionViewModel, ActivityOnboardingBinding>(ActivityOnboardingBinding::inflate) {

    private lateinit var versionViewModel: VersionViewModel
    private var currentIndex = 0
    private var lastIndex = 0
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires; setupViews then launches it.
     */
    private val permissionLauncher = registerForActivityResult(
        d_2()
    ) { result -> handlePermissionResult(result) }

    override fun createViewModel(): VersionViewModel {
        versionViewModel = ViewModelProvider(this)[VersionViewModel::class.java]
        return versionViewModel
    }

    override fun setupViews() {
        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")

        // The flag is written asynchronously with apply, before any page is set up.
        with(MultiDexApp.getPrefs().edit()) {
            putBoolean("isOnboardingShow", false)
            apply()
        }

        binding.emptyText?.setOnClickListener { onSkipClicked(this, it) }
        binding.prevButton?.setOnClickListener  { onPageActionClicked(this, it) }

        val items = arrayListOf(
            OnboardingModel(getString(R.string.onboarding_top1), getString(R.string.onboarding_bottom1), R.drawable.ic_ilustrate_onboarding_1),
            OnboardingModel(getString(R.string.onboarding_top2), getString(R.string.onboarding_bottom2), R.drawable.ic_ilustrate_onboarding_2),
            OnboardingModel(getString(R.string.onboarding_top3), getString(R.string.onboarding_bottom3), R.drawable.ic_ilustrate_onboarding_3),
            OnboardingModel(getString(R.string.onboarding_top4), getString(R.string.onboarding_bottom4), R.drawable.ic_ilustrate_onboarding_4),
            OnboardingModel(getString(R.string.onboarding_top5), getString(R.string.onboarding_bottom5), R.drawable.ic_ilustrate_onboarding_5),
            OnboardingModel(getString(R.string.onboarding_top6), getString(R.string.onboarding_bottom6), R.drawable.ic_ilustrate_onboarding_6)
        )
        // With six items lastIndex is 5, the position at which the action button switches from
        // paging to finishing.
        lastIndex = items.lastIndex

        // Both delegates build 16dp square views from the same rounded drawable. They differ only
        // in tint, and unselected dots also get 0.4 alpha.
        with(binding.pagerIndicator) {
            setHighlighterViewDelegate {
                val view = View(this@OnboardingActivity)
                val size = DensityUtils.dpToPx(16)
                view.layoutParams = FrameLayout.LayoutParams(size, size)
                view.background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_shape_btn8)
                view.backgroundTintList = ContextCompat.getColorStateList(this@OnboardingActivity, R.color.page_indicator_selected)
                view
            }

            setUnselectedViewDelegate {
                val view = View(this@OnboardingActivity)
                val size = DensityUtils.dpToPx(16)
                view.layoutParams = FrameLayout.LayoutParams(size, size)
                view.background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_shape_btn8)
                view.backgroundTintList = ContextCompat.getColorStateList(this@OnboardingActivity, R.color.page_indicator_unselected)
                view.alpha = 0.4f
                view
            }
        }

        val adapter = OnboardingPagerAdapter(items, false)
        binding.bannerPager.adapter = adapter
        // Set after the adapter is attached, because the count is read from the pager rather than
        // from items.
        binding.pagerIndicator.setIndicatorCount(binding.bannerPager.indicatorCount)
        // Each callback moves the indicator and, through updateButtonText, stores
        // selectingPosition as currentIndex.
        binding.bannerPager.setOnIndicatorProgress { selectingPosition, selectingProgress ->
            binding.pagerIndicator.onPageScrolled(selectingProgress, selectingPosition)
            updateButtonText(selectingPosition)
        }
    }

    private fun onSkipClicked(act: OnboardingActivity, view: View) {
        navigateToLogin(act, view)
    }

    // On the last page the button finishes onboarding, otherwise it moves to the next page
    private fun onPageActionClicked(act: OnboardingActivity, view: View) {
        // For example, on page 2 a click calls setCurrentItem(3); on page 5 it opens login
        // instead.
        if (act.currentIndex == act.lastIndex) {
            navigateToLogin(act, view)
        } else {
            act.binding.bannerPager.setCurrentItem(act.currentIndex + 1)
        }
    }

    private fun handlePermissionResult(b: Boolean) {}

    private fun updateButtonText(index: Int){
        currentIndex = index
        // Index 5 gives the action_start label, and indices 0 to 4 give action_next.
        binding.prevButton?.text = when{
            lastIndex == index -> getString(R.string.action_start)
            else -> getString(R.string.action_next)
        }
    }

    private fun navigateToLogin(act: OnboardingActivity, view: View) {
        val i = Intent(act, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the task before login starts, so Back from login cannot
        // return here; finish also ends this activity directly.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        act.startActivity(i)
        act.finish()
    }

}
