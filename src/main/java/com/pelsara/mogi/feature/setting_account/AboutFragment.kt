/*
 * Shows an about screen with an app label, a terms link, a website button and three cards that
 * open social profile pages. The host screen is passed in through newInstance and supplies both
 * the top offset for the content and the navigation used to open the terms web view. Once the
 * binding is ready, the screen sets the texts, adjusts the layout for tablet or phone, and wires
 * every click. The top margin is reapplied after a short delay both on binding and on every
 * resume, so the content follows the host's current offset.
 */
package com.pelsara.mogi.feature.setting_account

import app.binding.ToolbarDetailBinding
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.converter.AppInfo
import app.callback.HomeMainInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.webview.WebViewFragment
import app.binding.CardItemBinding as FragmentTentangBinding
import com.pelsara.mogi.feature.setting_account.profile.EditProfileViewModel

class AboutFragment : BaseBindingFragment<EditProfileViewModel, FragmentTentangBinding>(FragmentTentangBinding::inflate) {

    private var homeInterface: HomeMainInterface? = null
    private var viewModel: EditProfileViewModel? = null

    companion object {
        /**
         * Use this rather than the bare constructor, because the terms link and the top margin
         * both depend on the host interface set here.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): AboutFragment {
            val fragment = AboutFragment()
            fragment.setHomeInterface(interfaceHomeMain)
            return fragment
        }

        /**
         * Static entry that lets callers holding a fragment reference, including Java code,
         * trigger the private website handler.
         */
        @JvmStatic
        fun websiteClicked(fragment: AboutFragment, view: View) = fragment.openWebsite(view)
    }

    override fun createViewModel(): EditProfileViewModel {
        return ViewModelProvider(this)[EditProfileViewModel::class.java].also { viewModel = it }
    }

    /**
     * Defers the margin update by 50 ms on the main thread, so it runs after the current lifecycle
     * callback has returned.
     */
    fun postTopMarginUpdate() {
        Handler(Looper.getMainLooper()).postDelayed({ applyTopMargin() }, 50)
    }

    // Pushes the content below the top offset reported by the host screen.
    private fun applyTopMargin() {
        // Any exception is sent to Crashlytics with the class name appended instead of being
        // thrown, for example when the divider's params are not ConstraintLayout params and the
        // cast fails.
        try {
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            // With no host interface set, the margin falls back to 0.
            params.topMargin = homeInterface?.getTopMargin() ?: 0
            // The params must be reassigned for the view to request a new layout with the changed
            // margin.
            binding.divider.layoutParams = params
        } catch (e: Exception) {
            val err = Error("${AppInfo.errorPrefix()} " + e.message + " in a file named: " + AboutFragment::class.java.name)
            FirebaseCrashlytics.getInstance().recordException(err)
        }
    }

    override fun onResume() {
        super.onResume()
        postTopMarginUpdate()
    }

    fun setHomeInterface(homeInterface: HomeMainInterface) {
        this.homeInterface = homeInterface
    }

    override fun onBindingReady() {
        super.onBindingReady()
        postTopMarginUpdate()

        binding.subtitleText.text = "Mogi App 1.0.23"

        // On phones the root gets a white background; on tablets the toolbar is hidden but still
        // takes up its space.
        val isTablet = isTabletLayoutFlag()
        if (!isTablet) {
            binding.rootLayout.setBackgroundColor(Color.WHITE)
        } else {
            binding.toolbar.toolbarLayout.visibility = View.INVISIBLE
        }

        val toolbarTitle = binding.toolbar.toolbarTitle
        toolbarTitle.text = "Tentang Mogi App"
        val backButton = binding.toolbar.ivBack

        toolbarTitle.setOnClickListener { onBackClick(it) }
        backButton.setOnClickListener { onToolbarBackClick(it) }

        // Underlines the whole of the title's current layout text so it reads as a link.
        val spanFacebook = SpannableString(binding.titleText.text)
        spanFacebook.setSpan(UnderlineSpan(), 0, spanFacebook.length, 0)
        binding.titleText.text = spanFacebook
        binding.titleText.setOnClickListener { openTermsPage(it) }

        binding.button.setOnClickListener { openWebsite(it) }
        binding.cardOne.setOnClickListener { openFacebook(it) }
        binding.cardTwo.setOnClickListener { openInstagram(it) }
        binding.cardThree.setOnClickListener { openTikTok(it) }
    }

    private fun onBackClick(view: View) {
        this.handleSessionTimeout()
    }

    private fun onToolbarBackClick(view: View) {
        this.handleSessionTimeout()
    }

    private fun openTermsPage(view: View) {
        val home = homeInterface
        // The host is only set through newInstance or setHomeInterface and is not saved, so after
        // the system recreates this fragment the field is null and tapping the link does nothing.
        if (home != null) {
            val fragment = WebViewFragment.newInstance(home)
            val args = Bundle()
            // The page to load is passed under the "type" key of the arguments bundle.
            args.putString("type", "terms")
            fragment.arguments = args
            homeInterface?.openFragment(fragment, true)
        }
    }

    private fun openWebsite(view: View) {
        // startActivity throws ActivityNotFoundException if no installed app can handle the view
        // intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example")))
    }

    private fun openFacebook(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleapp")))
    }

    private fun openInstagram(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/exampleapp")))
    }

    private fun openTikTok(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/@exampleapp")))
    }
}

/* The names this screen gives the layout's views */
private val FragmentTentangBinding.toolbar get() = includedLayout
/**
 * These aliases only rename fields of the shared generated bindings, so a layout change to those
 * bindings affects this screen too.
 */
private val ToolbarDetailBinding.toolbarLayout get() = container
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
