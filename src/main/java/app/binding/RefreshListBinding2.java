/*
 * Gives a searchable list screen typed access to a search input, an add button, a swipe-to-refresh
 * container, a veiled recycler list, its content layout and an included loading row binding.
 * Callers get it from inflate and can use getViewData as another way to reach contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding2 extends BaseBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText searchInput;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.skydoves.androidveil.VeilRecyclerFrameView listView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * The included layout's own binding, not a view; the row's views are reached through this
     * object.
     */
    @NonNull
    public final app.binding.TextRowBinding loadingInclude;

    public static final int bindingFlag = 0;

    public RefreshListBinding2(
            Object dataBindingComponent,
            View root,
            androidx.appcompat.widget.AppCompatEditText searchInput,
            com.google.android.material.floatingactionbutton.FloatingActionButton addButton,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            com.skydoves.androidveil.VeilRecyclerFrameView listView,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @NonNull app.binding.TextRowBinding loadingInclude) {
        // Passes 1 as the third argument, labelled localFieldCount, where bindings without an
        // included layout pass 0.
        super(dataBindingComponent, root, /* localFieldCount= */ 1);
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.loadingInclude = loadingInclude;
    }

    public static RefreshListBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_satuan_list, null, false, null);
    }

    /** The screen's root, where snackbars show. */
    public androidx.constraintlayout.widget.ConstraintLayout getViewData() {
        // Returns the same instance as the contentLayout field, so either name can be used.
        return contentLayout;
    }
}
