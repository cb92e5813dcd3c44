/*
 * Holds the views of one inflated layout as final public fields and offers a static inflate that
 * fills them through the shared base binding. The constructor only stores the references it is
 * given, and subclasses supply any binding logic.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ArticleBinding2 extends BaseBinding {

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final RecyclerView recyclerList;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final View dividerView;

    public final WebView contentWebView;
    public static final int layoutId = 0;

    /**
     * Arguments are stored in the order given, so each view must be passed in its declared
     * position. The types catch most swaps, but not one between the two ImageViews or between the
     * two ConstraintLayouts.
     */
    public ArticleBinding2(Object bindingComponent, View root, ImageView imageLeft, ImageView imageRight, RecyclerView recyclerList, TextView titleText, ConstraintLayout contentLayout, ConstraintLayout footerLayout, View dividerView, WebView contentWebView) {
        super(bindingComponent, root, 0);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
        this.contentWebView = contentWebView;
    }

    public static ArticleBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_faq_sub_menu, parent, attachToParent, null);
    }
}
