/*
 * Shows a swipeable tutorial for the logged-in user. setupViews clears the user's tutorial flag
 * and wires up the close button and the page indicator. onResume starts a fetch of pages, and
 * observeViewModel turns each result into a new pager adapter. The activity is also that adapter's
 * TutorNavigator. currentPage, which pager progress callbacks write, is the base for its one-step
 * moves.
 */
package com.pelsara.mogi.feature.tutor

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.OnboardingBinding3 as FragmentTutorBinding
import com.pelsara.mogi.utils.GsonControl
import app.converter.DensityUtils
import message.MessageUtil
import app.navigation.TutorNavigator
import app.intro.TutorPagerAdapter
import tutor.TutorViewModel

class TutorActivity : BaseActivity2<TutorViewModel, FragmentTutorBinding>(
    FragmentTutorBinding::inflate
),
    TutorNavigator {
    /**
     * Set only in createViewModel. observeViewModel and subscribeToPages read it, so
     * createViewModel must run first or the lateinit access throws.
     */
    private lateinit var viewModel: TutorViewModel
    private var currentPage: Int = 0
    override fun setupViews() {
        val userId = GsonControl.getUserLogin().userId
        // The key is the user id with "isTutorShow" appended, so each user has a separate flag;
        // user id 42 gives "42isTutorShow".
        MultiDexApp.preferences().edit {
            putBoolean("${userId}isTutorShow", false)
        }
        binding.let { bd ->
            bd.rootLayout.setBackgroundColor(Color.WHITE)
            bd.bgImage.setOnClickListener { v: View? -> closeActivity(v) }


            bd.pagerIndicator.setHighlighterViewDelegate { container ->
                val indicator = View(this@TutorActivity)
                indicator.layoutParams =
                    FrameLayout.LayoutParams(
                        DensityUtils.dpToPx(16),
                        DensityUtils.dpToPx(16)
                    )
                indicator.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.rounded_shape_btn8
                )
                indicator.backgroundTintList =
                    ContextCompat.getColorStateList(this@TutorActivity, R.color.page_indicator_selected)
                indicator

            }

            // Unselected dots match the selected ones except for their tint and 40% opacity.
            bd.pagerIndicator.setUnselectedViewDelegate { container ->
                val indicator = View(this@TutorActivity)
                indicator.layoutParams =
                    FrameLayout.LayoutParams(
                        DensityUtils.dpToPx(16),
                        DensityUtils.dpToPx(16)
                    )
                indicator.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.rounded_shape_btn8
                )
                indicator.backgroundTintList =
                    ContextCompat.getColorStateList(this@TutorActivity, R.color.page_indicator_unselected)
                indicator.setAlpha(0.4f)
                indicator
            }

            // Each progress event moves the indicator's highlight and records the position that
            // navigate later steps from.
            bd.viewPager.setOnIndicatorProgress { selectingPosition, progress ->
                binding.pagerIndicator.onPageScrolled(progress, selectingPosition)
                updateCurrentPage(
                    selectingPosition
                )
            }
        }
    }


    override fun navigate(forward: Boolean) {
        // Steps one page from the last reported position; for example, moving forward from page 2
        // requests page 3.
        binding.viewPager.setCurrentItem(if (forward) currentPage + 1 else currentPage - 1)
    }

    private fun updateCurrentPage(page: Int) {
        this.currentPage = page
    }

    override fun createViewModel(): TutorViewModel {
        viewModel = ViewModelProvider(this).get<TutorViewModel>(TutorViewModel::class.java)
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission builds a fresh adapter, so a later fetch replaces the pages instead of
        // adding to them.
        viewModel.getTutors().observe(this) { models ->
            val adapter = TutorPagerAdapter(models)
            adapter.navigator = this@TutorActivity
            adapter.marginsApplied = this.isTablet
            binding.viewPager.setAdapter(adapter)
            // Read after setAdapter so that the count reflects the newly attached pages.
            binding.pagerIndicator.setIndicatorCount(binding.viewPager.indicatorCount)
        }
        viewModel.errorMessage.observe(
            this
        ) { s ->
            binding.bgImage.setImageResource(R.drawable.ic_close_red)
            dismissLoadingDialog()
            val utils = MessageUtil.Companion
            val bar =
                utils.shortSnackBar(
                    binding.root,
                    s ?: "",
                    utils.warning()
                )
            bar.duration = 3000
            bar.show()
        }
    }

    public override fun onResume() {
        super.onResume()
        // The fetch starts 200 ms after each resume, and every resume adds another subscription to
        // compositeDisposable.
        runDelayed({ subscribeToPages() }, 200L)
    }

    private fun subscribeToPages() {
        // Fetches on the io scheduler and delivers to the view model's subscriber on the main
        // thread.
        compositeDisposable.add(
            viewModel.fetchTutors(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { e ->
                    e
                }
                .subscribeWith(viewModel.createSubscriber())
        )

    }

    override fun finishTutor() {
        finish()
    }

    private fun closeActivity(v: View?) {
        finish()
    }
}
