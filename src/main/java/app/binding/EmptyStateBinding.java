/*
 * Holds references to the views of one layout: a root and an inner constraint layout, an image, a
 * divider, a list and a text. The constructor sets each once, and the static inflate() builds an
 * instance from that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateBinding extends BaseBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ConstraintLayout contentLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public EmptyStateBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                             ImageView emptyImage, View divider, RecyclerView itemList, TextView emptyText,
                             ConstraintLayout contentLayout) {
        // The third argument is 0 here. Across these bindings it equals the number of
        // included-layout bindings a class keeps as fields, and this class keeps none.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.emptyImage = emptyImage;
        this.divider = divider;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, false for attaching and a null binding component, so this call
        // joins the new views to no parent.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_account_setting_kasir, null, false, null);
    }
}
