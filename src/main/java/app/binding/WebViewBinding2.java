/*
 * Declares the final view fields of a web content screen: a title text, two ConstraintLayouts, a
 * separator view and a WebView, each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends BaseBinding {
  public static final int DEFAULT_VALUE;

  public final TextView titleText;

  public final ConstraintLayout container;

  public final ConstraintLayout contentLayout;

  public final View separator;

  public final WebView webView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Views must come in parameter order; container and contentLayout share a type, so swapping them
   * would still compile.
   */
  public WebViewBinding2(Object _bindingComponent, View _root, TextView titleText,
      ConstraintLayout container, ConstraintLayout contentLayout, View separator, WebView webView) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.container = container;
    this.contentLayout = contentLayout;
    this.separator = separator;
    this.webView = webView;
  }
}
