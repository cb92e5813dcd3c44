/*
 * Shows a web screen whose content depends on the "type" argument. For "terms" it fetches HTML
 * through TermsViewModel and renders it in the WebView, while "bantuan" and "tentang" only set the
 * toolbar title. createViewModel stores the view model, subscribeToContent keeps its Rx
 * subscription in disposables, and observeViewModel renders the posted result or shows an error.
 * The loading dialog shown before the fetch is dismissed on result, on error and in onDestroyView.
 * Insets from HomeMainInterface are applied 50 ms after binding and after each resume.
 */
package app.webview

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.binding.WebViewBinding as ActivityWebviewBinding
import app.callback.HomeMainInterface
import com.pelsara.mogi.R
import app.binding.ToolbarDetailBinding

class WebViewFragment : BaseBindingFragment<TermsViewModel, ActivityWebviewBinding>(
    WebViewInflater
) {

    private lateinit var viewModel: TermsViewModel
    /**
     * Set only by newInstance. If it is null, the insets fall back to 0 and setPageActive is
     * skipped.
     */
    private var homeInterface: HomeMainInterface? = null
    /**
     * Read from the arguments and left empty when the key is missing, so no branch matches and the
     * title stays empty.
     */
    private var type: String = ""
    private var pageTitle: String = ""

    private fun subscribeToContent() {
        showLoadingDialog()
        // The request runs on the io scheduler and its emissions arrive on the main thread, and
        // map passes each response through unchanged.
        disposables.add(viewModel.fetchTerms(
            bhs = "id"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> response }
            .subscribeWith(viewModel.createObserver()))
    }

    override fun onResume() {
        super.onResume()
        applyInsetsDelayed()
        homeInterface?.setPageActive(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindingReady() {
        super.onBindingReady()
        applyInsetsDelayed()

        if (isTabletLayoutFlag()) {
            // On a tablet layout the toolbar becomes INVISIBLE, so it still takes up its space; on
            // other layouts the root gets a white background instead.
            binding.toolbarDetail.toolbar.visibility = View.INVISIBLE
        } else {
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        arguments?.let {
            type = it.getString("type", "")
        }

        // Only "terms" starts a network fetch; "bantuan" uses a fixed literal title, and the other
        // two titles come from string resources.
        when (type) {
            "terms" -> {
                pageTitle = getString(R.string.title_syarat_ketentuan)
                subscribeToContent()
            }
            "bantuan" -> pageTitle = "Bantuan"
            "tentang" -> pageTitle = getString(R.string.title_about_aplikasi)
        }

        with(binding.toolbarDetail) {
            toolbarTitle.text = pageTitle
            toolbarTitle.setOnClickListener { onBackClickToolbar() }
            ivBack.setOnClickListener { onBackClickIcon() }
        }

        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.isScrollbarFadingEnabled = false

        // The client gets the fragment so it can start intents and hide the loading container.
        binding.webView.webViewClient = WebPageClient(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoadingDialog()
    }

    override fun createViewModel(): TermsViewModel {
        viewModel = ViewModelProvider(this)[TermsViewModel::class.java]
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A null HTML value loads as an empty page rather than being skipped.
        viewModel.result.observe(this, ObserverAdapter<String?> { html ->
            dismissLoadingDialog()
            with(binding) {
                webView.loadDataWithBaseURL(
                    null, html ?: "", "text/html", "UTF-8", null
                )
            }
            dismissLoadingDialog()
        })

        viewModel.errorMessage.observe(this, ObserverAdapter<String?> { errorMsg ->
            dismissLoadingDialog()
            // A null message shows an empty snackbar.
            showSnackbarDefault(binding.viewParent, errorMsg ?: "")
        })
    }

    /**
     * Both back handlers end up in handleSessionTimeout.
     */
    private fun onBackClickToolbar() { handleSessionTimeout() }
    private fun onBackClickIcon() { handleSessionTimeout() }

    /**
     * Posts applyTopMargin to the main looper after 50 ms and is called from both onBindingReady
     * and onResume.
     */
    fun applyInsetsDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            applyTopMargin()
        }, 50)
    }

    private fun applyTopMargin() {
        val lp = binding.shadow.layoutParams as ConstraintLayout.LayoutParams
        // For example, a topInset of 24 gives the shadow a 24 px top margin, and a null interface
        // gives 0.
        lp.topMargin = homeInterface?.topInset() ?: 0
        binding.shadow.layoutParams = lp
        // Only the bottom padding changes: a bottomInset of 48 keeps the current left, top and
        // right padding and sets the bottom to 48.
        homeInterface?.let { g ->
            val dp = g.bottomInset()
            val left = binding.webView.paddingLeft
            val top = binding.webView.paddingTop
            val right = binding.webView.paddingRight
            val bottom = dp
            binding.webView.setPadding(left, top, right, bottom)
        }
    }

    companion object {
        /* The click handlers the app.base click dispatchers call */
        @JvmStatic
        fun onBackClickIconStatic(fragment: WebViewFragment, view: View) = fragment.onBackClickIcon()

        @JvmStatic
        fun onBackClickToolbarStatic(fragment: WebViewFragment, view: View) = fragment.onBackClickToolbar()

        /**
         * homeInterface is not stored in the arguments, so a fragment the system recreates with
         * the no-argument constructor has it null.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }
    }
}

/* The names this screen gives the layout's views */
private val ActivityWebviewBinding.toolbarDetail get() = toolbar
/**
 * The root view gets the white background and hosts the error snackbar.
 */
private val ActivityWebviewBinding.viewParent get() = root
private val ToolbarDetailBinding.toolbar get() = container
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
