/*
 * Abstract holder for the views of an article layout, one of them a WebView. A subclass looks the
 * views up and passes them to the constructor, and the final fields then fix each reference.
 * DEFAULT_FLAGS is set once, to 0, and is the int argument handed to BaseBinding's constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ArticleBinding extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final TextView titleText;

    public final ConstraintLayout layoutFirst;

    public final ConstraintLayout layoutSecond;

    public final View dividerView;

    public final WebView webView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ArticleBinding(Object bindingComponent, View root, ImageView imageFirst, ImageView imageSecond, TextView titleText, ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, View dividerView, WebView webView) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleText = titleText;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.dividerView = dividerView;
        this.webView = webView;
    }

}
