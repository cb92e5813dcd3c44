/*
 * Holds typed references for a list screen: a search field, a floating action button, a progress
 * bar, and a SwipeRefreshLayout around a NestedScrollView. It also covers a veiled RecyclerView
 * frame, the root ConstraintLayout and the binding of an included row layout. The constructor
 * stores each of these in a final field, and inflate builds an instance. Two getters expose
 * rootLayout and scrollView under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class ListRefreshBinding extends BaseBinding {

    public static final int layoutVersion  = 0;
    public final AppCompatEditText searchInput;
    public final FloatingActionButton fab;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final VeilRecyclerFrameView veilList;
    public final ConstraintLayout rootLayout;
    /**
     * contentBinding is a nested binding, not a view, so the row's views are reached through it.
     */
    public final TextRowBinding contentBinding;

    public ListRefreshBinding(Object dataBindingComponent,
                              View root,
                              AppCompatEditText searchInput,
                              FloatingActionButton fab,
                              ProgressBar progressBar,
                              SwipeRefreshLayout refreshLayout,
                              NestedScrollView scrollView,
                              VeilRecyclerFrameView veilList,
                              ConstraintLayout rootLayout,
                              TextRowBinding contentBinding) {
        // The superclass receives the literal 1 as its third argument.
        super(dataBindingComponent, root, 1);
        this.searchInput = searchInput;
        this.fab = fab;
        this.progressBar = progressBar;
        this.refreshLayout =refreshLayout;
        this.scrollView = scrollView;
        this.veilList = veilList;
        this.rootLayout = rootLayout;
        this.contentBinding = contentBinding;
    }

    public static ListRefreshBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_inventory_po, null, false, null);
    }

    /* The names the purchase list gives its views */
    public ConstraintLayout getViewData() { return rootLayout; }
    /**
     * getTouchArea returns the same instance as the scrollView field, and getViewData returns
     * rootLayout. Both are plain aliases, so changing either field's type also changes what these
     * getters return.
     */
    public NestedScrollView getTouchArea() { return scrollView; }
}
