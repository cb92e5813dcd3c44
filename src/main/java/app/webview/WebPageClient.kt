/*
 * Routes navigation inside the fragment's WebView. tel: links open the dialer, mailto: links go to
 * ACTION_VIEW, and every other URL loads in the same WebView. After a page finishes, the
 * fragment's loading container is hidden 250 ms later. That delayed step reads the fragment's
 * binding, so the fragment's view must still exist when it runs.
 */
package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.text.startsWith as i
import kotlin.text.startsWith as j

/**
 * Client untuk mengatur halaman WebView
 *
 */
class WebPageClient(private val fragment: WebViewFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        Handler(Looper.getMainLooper()).postDelayed({
            hideLoading() }, 250)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when {
            url.i("tel:") ->
            {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                fragment.startActivity(intent)
            } // Mail Enabling
            url.j("mailto:") ->{
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(intent)
            }

            else -> view.loadUrl(url)
        }
        // Returning true tells the WebView the app handled the URL, which is why the else branch
        // loads it itself.
        return true
    }

    private fun hideLoading(){
        with(fragment.binding){
            container.visibility = View.GONE
        }
    }
}
