/*
 * Abstract holder for a list screen from fragment_laporan_penjualan. It keeps a search input, an
 * add button, a progress bar, a pull-to-refresh layout, a scroll view, a veiled list, a root
 * layout and an included toolbar binding, each stored once in a final field. inflate() builds it
 * through inflateInternal() with no parent and no attachment.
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

/**
 * Holds a nested TextRowBinding besides plain views.
 */
public abstract class ProductListBinding2 extends BaseBinding {

    public final FloatingActionButton addButton;

    public final ConstraintLayout viewData;

    public final ProgressBar progressBar;

    public final AppCompatEditText searchInput;

    public final SwipeRefreshLayout refreshLayout;

    public final TextRowBinding toolbarInclude;

    public final VeilRecyclerFrameView veilList;

    public final NestedScrollView scrollView;

    /**
     * Views are stored by position, and parameter order differs from field order. A subclass must
     * pass the container second to last and the toolbar binding last.
     */
    public ProductListBinding2(Object _bindingComponent, View _root,
            AppCompatEditText searchInput,
            FloatingActionButton addButton,
            ProgressBar progressBar,
            SwipeRefreshLayout refreshLayout,
            NestedScrollView scrollView,
            VeilRecyclerFrameView veilList,
            ConstraintLayout container,
            TextRowBinding toolbarInclude) {
        // Passes 1 to the base, as do the other bindings here that hold an included binding.
        super(_bindingComponent, _root, 1);
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.veilList = veilList;
        // The parameter named container is stored as viewData; this class has no field named
        // container.
        this.viewData = container;
        this.toolbarInclude = toolbarInclude;
    }

    public static ProductListBinding2 inflate(LayoutInflater inflater) {
        // No parent and no attachment, with a null last argument as in the other inflate()
        // methods.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_laporan_penjualan, null, false, null);
    }
}
