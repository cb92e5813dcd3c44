/*
 * Holds typed references for a web page screen: a shadow view, the included toolbar binding, two
 * constraint layouts and the WebView. The static inflate builds it from activity_webview without a
 * parent, leaving the caller to attach the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends BaseBinding {
	public static final int DEFAULT_INDEX = 0;

	public final View shadow;
	public final ToolbarDetailBinding toolbar;
	public final ConstraintLayout container;
	public final ConstraintLayout bottomBar;
	public final WebView webView;

	public WebViewBinding(
		Object component, View root, View shadow, ToolbarDetailBinding toolbar,
		ConstraintLayout container, ConstraintLayout bottomBar, WebView webView) {

		// Passes 1 to BaseBinding, as the other binding that holds a toolbar does.
		super(component, root, 1);

		this.shadow = shadow;
		this.toolbar = toolbar;
		this.container = container;
		this.bottomBar = bottomBar;
		this.webView = webView;
	}

	public static WebViewBinding inflate(LayoutInflater inflater) {
		return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_webview, null, false, null);
	}
}
