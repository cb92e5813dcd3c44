/*
 * Holds typed references to a list screen's views and inflates them from a layout resource. The
 * views are two text inputs, a SwipeRefreshLayout, a list, a spinner and a nested TextRowBinding.
 * getViewData returns the container field under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SearchListBinding5 extends BaseBinding {

    public final AppCompatEditText searchInput;
    public final AppCompatEditText filterInput;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerList;
    public final AppCompatSpinner categorySpinner;
    public final ConstraintLayout container;
    public final TextRowBinding emptyView;
    public static final int layoutId = 0;

    /**
     * searchInput and filterInput share a type, so swapping them in a call compiles and silently
     * exchanges the two fields.
     */
    public SearchListBinding5(Object bindingComponent, View root, AppCompatEditText searchInput, AppCompatEditText filterInput, SwipeRefreshLayout refreshLayout, RecyclerView recyclerList, AppCompatSpinner categorySpinner, ConstraintLayout container, TextRowBinding emptyView) {
        super(bindingComponent, root, 1);
        this.searchInput = searchInput;
        this.filterInput = filterInput;
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
        this.categorySpinner = categorySpinner;
        this.container = container;
        this.emptyView = emptyView;
    }

    public static SearchListBinding5 inflate(LayoutInflater inflater) {
        // Passing a null parent and false leaves the new root unattached for the caller to place.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_dashboard_favorit, null, false, null);
    }

    /* The names the product dashboard gives its views */
    public ConstraintLayout getViewData() { return container; }
}
