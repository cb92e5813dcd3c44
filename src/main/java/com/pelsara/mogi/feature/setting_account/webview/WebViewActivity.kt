/*
 * Shows an HTML page fetched from the server in a WebView with JavaScript and DOM storage on. Only
 * the type "terms" sets a title and starts a request. The result observer loads the reply as HTML
 * and the error observer shows a snackbar. Either observer closes the loading dialog.
 */
package com.pelsara.mogi.feature.setting_account.webview

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import app.binding.WebViewBinding as ActivityWebviewBinding
import app.webview.TermsViewModel
import com.pelsara.mogi.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A page of the CMS outside the home screens, such as the terms ("type" "terms") that sign-up links
 * to: the title, a back arrow and the page in a WebView.
 */
class WebViewActivity : BaseActivity2<TermsViewModel, ActivityWebviewBinding>(ActivityWebviewBinding::inflate) {

    private lateinit var viewModel: TermsViewModel

    override fun createViewModel(): TermsViewModel {
        viewModel = ViewModelProvider(this)[TermsViewModel::class.java]
        return viewModel
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        binding.toolbar.iconImage.setOnClickListener { onBackClick(this, it) }
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        // Any other "type", or none, leaves the title unset and the page blank.
        if (intent.getStringExtra("type") == "terms") {
            binding.toolbar.titleText.text = getString(R.string.title_syarat_ketentuan)
            showLoadingDialog()
            compositeDisposable.add(
                viewModel.fetchTerms(bhs = "id")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(viewModel.createObserver())
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.result.observe(this) { html ->
            dismissLoadingDialog()
            // The HTML is loaded from a string with no base URL; a null reply shows an empty page.
            binding.webView.loadDataWithBaseURL(null, html ?: "", "text/html", "UTF-8", null)
        }
        viewModel.errorMessage.observe(this) { message ->
            dismissLoadingDialog()
            showSnackbar(binding.root, message ?: "")
        }
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: WebViewActivity, view: View) = activity.finish()
    }
}
