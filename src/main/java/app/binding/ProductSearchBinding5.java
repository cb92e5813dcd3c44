/*
 * Groups the views of a search-and-list screen: a search box, a category spinner, a
 * pull-to-refresh list, a store filter area, and three included layouts held as their own bindings
 * for a filter form, a header and an empty state. The constructor stores each once, and inflate()
 * builds the binding from its layout with no parent. The getters give several fields the view-id
 * names of that layout, and some fields have no getter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ProductSearchBinding5 extends BaseBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * includedFilter, includedHeader, contentLayout and divider have no getter, so callers read
     * these fields directly.
     */
    @NonNull
    public final StoreListFormBinding includedFilter;

    @NonNull
    public final ConstraintLayout filterLayout;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatSpinner categorySpinner;

    @NonNull
    public final ToolbarMenuBinding includedHeader;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RecyclerView itemList;

    /**
     * getRootLayout returns this field, not contentLayout. Code that wants the screen's root view
     * by its getter gets footerLayout.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextRowBinding includedEmpty;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProductSearchBinding5(Object _bindingComponent, View _root, AppCompatEditText searchInput,
                                 StoreListFormBinding includedFilter, ConstraintLayout filterLayout,
                                 ImageView filterImage, ConstraintLayout contentLayout, View divider,
                                 SwipeRefreshLayout refreshLayout, AppCompatSpinner categorySpinner,
                                 ToolbarMenuBinding includedHeader, TextView statusText, RecyclerView itemList,
                                 ConstraintLayout footerLayout, TextRowBinding includedEmpty) {
        // Passes 3, matching includedFilter, includedHeader and includedEmpty.
        super(_bindingComponent, _root, 3);
        this.searchInput = searchInput;
        this.includedFilter = includedFilter;
        this.filterLayout = filterLayout;
        this.filterImage = filterImage;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.refreshLayout = refreshLayout;
        this.categorySpinner = categorySpinner;
        this.includedHeader = includedHeader;
        this.statusText = statusText;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.includedEmpty = includedEmpty;
    }

    /**
     * Inflates with a null parent, no attaching and a null binding component.
     */
    public static ProductSearchBinding5 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_pembelian_tab_add, null, false, null);
    }

    /* Views by their ids in fragment_pembelian_tab_add */
    public ConstraintLayout getRootLayout() { return footerLayout; }
    public AppCompatEditText getEtSearch() { return searchInput; }
    public ConstraintLayout getFormToko() { return filterLayout; }
    public ImageView getIvToko() { return filterImage; }
    /**
     * The store name is shown in statusText, so this getter and that field are the same view.
     */
    public TextView getTvTokoName() { return statusText; }
    public AppCompatSpinner getSpinnerCategory() { return categorySpinner; }
    public SwipeRefreshLayout getPullToRefresh() { return refreshLayout; }
    /**
     * Returns a plain RecyclerView held in itemList. The refresh layout returned just above is a
     * separate view.
     */
    public RecyclerView getVeilRecyclerView() { return itemList; }
    /**
     * Returns the nested empty-state binding, not a view. Its own fields give the inner views.
     */
    public TextRowBinding getViewEmpty() { return includedEmpty; }
}
