/*
 * Abstract holder for a searchable, pull-to-refresh list layout with an add button, a loading
 * indicator, a list view, an included toolbar binding and an included empty-state binding.
 * Subclasses pass the views they find to the constructor, which keeps each in a final public
 * field. inflate builds the member list fragment layout with no parent, and the two getters return
 * the toolbar binding and the root layout under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class PullListBaseBinding extends BaseBinding {
    public PullListBaseBinding(Object bindingComponent, View root
        , AppCompatEditText etSearch, FloatingActionButton fabAdd, View viewEmpty, ProgressBar progressLoading, SwipeRefreshLayout pullToRefresh, ToolbarDetailBinding toolbarBinding, VeilRecyclerFrameView veilRecyclerView, ConstraintLayout layoutRoot, TextRowBinding emptyBinding
    ) {
        // The 2 passed up matches the number of included child bindings this class holds: the
        // toolbar and the empty-state layout.
        super(bindingComponent, root, 2);
        this.etSearch = etSearch;
        this.fabAdd = fabAdd;
        this.viewEmpty = viewEmpty;
        this.progressLoading = progressLoading;
        this.pullToRefresh = pullToRefresh;
        this.toolbarBinding = toolbarBinding;
        this.veilRecyclerView = veilRecyclerView;
        this.layoutRoot = layoutRoot;
        this.emptyBinding = emptyBinding;
    }
    public final AppCompatEditText etSearch;
    public final FloatingActionButton fabAdd;
    /**
     * A plain view, separate from emptyBinding. In ProductListBinding5 it receives the view with
     * id pos.
     */
    public final View viewEmpty;
    public final ProgressBar progressLoading;
    public final SwipeRefreshLayout pullToRefresh;
    public final ToolbarDetailBinding toolbarBinding;
    public final VeilRecyclerFrameView veilRecyclerView;
    public final ConstraintLayout layoutRoot;
    /**
     * Holds the empty-state layout's own binding, not a view. Its views are reached through it.
     */
    public final TextRowBinding emptyBinding;
    public static final int ROOT_FLAGS = 0;

    public static PullListBaseBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no binding component. The caller attaches the returned root
        // itself.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_member, null, false, null);
    }

    /* The names the member list gives the toolbar and the root */
    public ToolbarDetailBinding getToolbar() { return toolbarBinding; }
    /**
     * Returns layoutRoot unchanged, so both names give the same root layout.
     */
    public ConstraintLayout getViewData() { return layoutRoot; }
}
