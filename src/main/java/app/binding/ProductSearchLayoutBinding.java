/*
 * Abstract binding for the store list layout. It keeps the search field, add button, progress bar,
 * refresh container, list, bottom view and the two included bindings, and inflates activity_toko.
 * It also exposes the toolbar and bottom view under two extra getter names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class ProductSearchLayoutBinding extends BaseBinding {
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final View pos;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;
    @NonNull
    public final ToolbarDetailBinding toolbarDetail;
    @NonNull
    public final VeilRecyclerFrameView veilRecyclerView;
    @NonNull
    public final ConstraintLayout bottomView;
    /**
     * Typed as TextRowBinding despite the field name.
     */
    @NonNull
    public final TextRowBinding viewEmpty;

    public ProductSearchLayoutBinding(@Nullable Object bindingComponent, @NonNull View root
        , AppCompatEditText etSearch, FloatingActionButton fabAdd, View pos, ProgressBar progressBar
        , SwipeRefreshLayout pullToRefresh, ToolbarDetailBinding toolbarDetail
        , VeilRecyclerFrameView veilRecyclerView, ConstraintLayout bottomView
        , TextRowBinding viewEmpty) {
            // The other abstract bindings in this package pass 0 here, while this class passes 2
            // as BaseBinding's third argument.
            super(bindingComponent, root, 2);
        this.etSearch = etSearch;
        this.fabAdd = fabAdd;
        this.pos = pos;
        this.progressBar = progressBar;
        this.pullToRefresh = pullToRefresh;
        this.toolbarDetail = toolbarDetail;
        this.veilRecyclerView = veilRecyclerView;
        this.bottomView = bottomView;
        this.viewEmpty = viewEmpty;
    }

    public static ProductSearchLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflated root is not attached anywhere,
        // and its layout parameters take effect only once a caller adds it to a parent.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_toko, null, false, null);
    }

    /* The names the store list gives its views */
    public ToolbarDetailBinding getToolbar() { return toolbarDetail; }
    /**
     * Returns the same ConstraintLayout as bottomView, so code using either name reaches one view.
     */
    public ConstraintLayout getViewData() { return bottomView; }
}
