/*
 * Shows the premium subscription screen. When the view is bound, it sets up the toolbar and
 * applies the tablet or phone tweaks. It then starts in the not-subscribed look, and the subscribe
 * button swaps the visuals to the subscribed look. The title and the back arrow both navigate
 * back. The host's top margin is applied to the divider 50 ms after binding and after each resume.
 * Failures while applying it go to Crashlytics instead of propagating.
 */
package premium.ui

import app.binding.ToolbarDetailBinding
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.converter.AppInfo
import app.callback.HomeMainInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.R
import app.binding.AbstractButtonBinding as ActivityMogiPremiumBinding

class PremiumFragment : BaseFragment<ActivityMogiPremiumBinding>(ActivityMogiPremiumInflater) {

    /**
     * Set only through newInstance; while it is null, setToolbarTopMargin falls back to a margin
     * of 0.
     */
    private var interfaceHomeMain: HomeMainInterface? = null

    override fun onResume() {
        super.onResume()
        // Re-reads the host's margin every time the fragment returns to the foreground.
        postLayoutUpdate()
    }

    override fun onViewBound() {
        super.onViewBound()
        postLayoutUpdate()

        // On tablets the menu icon becomes INVISIBLE, which keeps its space in the toolbar; phones
        // instead get a white footer.
        if (isTabletLayout()) {
            binding.toolbar.ivMenu.visibility = View.INVISIBLE
        } else {
            binding.layoutFooter.setBackgroundColor(Color.WHITE)
        }

        binding.toolbar.toolbarTitle.apply {
            text = "Mogi Premium"
            setOnClickListener({ onTitleClick(it) })
        }

        binding.toolbar.ivBack.setOnClickListener({ onBackClick(it) })
        // Nothing here stores the subscribed look, so every newly bound view starts unsubscribed.
        showPremiumState()

        binding.btnSave.setOnClickListener({ onSubscribeClick(it) })

        if (isTabletLayout()) {
            binding.tvLabel3.textSize = 14f
        }
    }

    // Applies the host's top margin once the layout has had a moment to settle
    fun postLayoutUpdate() {
        // Each call posts its own delayed update, so bind followed by resume writes the same
        // margin twice.
        Handler(Looper.getMainLooper()).postDelayed({ setToolbarTopMargin() }, 50)
    }

    private fun setToolbarTopMargin() {
        try {
            // The cast needs a ConstraintLayout parent; if it throws, the catch below records the
            // error and the margin stays unchanged.
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = interfaceHomeMain?.getTopMargin() ?: 0
            // Assigning the params back is what makes the view take the new margin.
            binding.divider.layoutParams = params
        } catch (ex: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // The message combines app info, the exception message and this class name. It is
            // recorded as non-fatal, so the screen keeps running.
            val throwable = Error(
                AppInfo.instance.getInfo() + " " + ex.message
                        + " in a file named: " +
                        PremiumFragment::class.java.getName()
            )
            crashlytics.recordException(throwable)
        }
    }

    private fun onTitleClick(view: View?) {
        resetState()
    }

    private fun onBackClick(view: View?) {
        resetState()
    }

    private fun onSubscribeClick(view: View?) {
        // Changes only the visuals; no subscription is created or saved here.
        showSubscribedState()
    }

    /**
     * Touches exactly the same views as showSubscribedState, so switching either way leaves
     * nothing over from the other look.
     */
    private fun showPremiumState() {
        binding.layoutContent.background =
            requireContext().getDrawable(R.drawable.bg_gradient_premium1)
        binding.tvLabel2.setTextColor(requireContext().getColor(R.color.first_place))
        binding.tvLabel1.setTextColor(requireContext().getColor(R.color.first_place))
        binding.tvLabel1.text = "Kamu belum berlangganan Mogi Premium"
        binding.tvLabel4.visibility = View.GONE
        binding.btnSave.visibility = View.VISIBLE
    }

    private fun showSubscribedState() {
        binding.layoutContent.background =
            requireContext().getDrawable(R.drawable.bg_gradient_premium2)
        binding.tvLabel2.setTextColor(requireContext().getColor(R.color.green))
        binding.tvLabel1.setTextColor(requireContext().getColor(R.color.green))
        binding.tvLabel1.text = "Kamu sedang berlangganan"
        binding.btnSave.visibility = View.GONE
        binding.tvLabel4.visibility = View.VISIBLE
    }

    private fun isTabletLayout() = isTablet

    /** Back, from the title or the arrow. */
    private fun resetState() = navigateBack()

    companion object {
        fun newInstance(interfaceHomeMain: HomeMainInterface): PremiumFragment {
            val premiumFragment = PremiumFragment()
            premiumFragment.interfaceHomeMain = interfaceHomeMain
            return premiumFragment
        }

        // Lets Java callers apply the margin immediately, without the 50 ms delay.
        @JvmStatic
        fun applyTopMargin(fragment: PremiumFragment) = fragment.setToolbarTopMargin()
    }
}

/* The names this screen gives the toolbar's views */
private val ToolbarDetailBinding.toolbarTitle get() = titleText
/**
 * These names are private to this file, so other code still uses titleText and iconImage.
 */
private val ToolbarDetailBinding.ivBack get() = iconImage
