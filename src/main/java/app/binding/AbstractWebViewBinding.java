/*
 * Holds view references for two layout variants behind one set of fields. The first constructor
 * takes two images, an included toolbar binding stored as data, and a web view. The second takes
 * an image, two text views and no web view. secondaryView and data are loosely typed so that both
 * shapes can share them, and readers must cast according to the constructor used.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends BaseBinding {
    @NonNull
    public final ImageView contentView;
    @NonNull
    public final View secondaryView;
    @Nullable
    public final Object data;
    @NonNull
    public final ConstraintLayout layout;
    /**
     * Stays null after the second constructor, which never assigns it.
     */
    @Nullable
    public WebView webView;

    public AbstractWebViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            @NonNull ImageView contentView, @NonNull ImageView secondaryView, @Nullable ToolbarDetailBinding data,
            @NonNull ConstraintLayout layout, @Nullable WebView webView) {
        super(_bindingComponent, _root, 1);
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.data = data;
        this.layout = layout;
        this.webView = webView;
    }

    public AbstractWebViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            @NonNull ImageView contentView, @NonNull TextView secondaryView, @NonNull TextView data,
            @NonNull ConstraintLayout layout) {
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.data = data;
        this.layout = layout;
    }
}
