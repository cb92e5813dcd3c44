/*
 * Inflates this screen's view binding from a LayoutInflater, and the fragment's base class
 * receives it as its inflater function.
 */
package app.webview

import android.view.LayoutInflater
import app.binding.WebViewBinding as ActivityWebviewBinding

object WebViewInflater : Function1<LayoutInflater, ActivityWebviewBinding> {
    override fun invoke(p1: LayoutInflater): ActivityWebviewBinding
        = ActivityWebviewBinding.inflate(p1)
}
