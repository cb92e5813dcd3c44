/*
 * Gives screen code typed access to the views of one layout, including three nested bindings for
 * included layouts, plus a second set of getter names that return the same fields. The constructor
 * stores each reference once. inflate builds the whole tree from the layout resource with no
 * parent. Screens can then read the fields or the getters interchangeably.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FormScreenBinding extends BaseBinding {

    public final AppCompatEditText searchInput;

    public final HomeContentBinding searchBar;

    public final ConstraintLayout container;

    public final ImageView logoImage;

    public final ConstraintLayout contentLayout;

    public final View dividerView;

    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatSpinner categorySpinner;

    public final ToolbarMenuBinding toolbarMenu;

    public final TextView titleText;

    public final RecyclerView recyclerList;

    public final ConstraintLayout footerLayout;

    public final TextRowBinding emptyView;

    public static final int layoutId = 0;

    /**
     * container, contentLayout and footerLayout share the ConstraintLayout type. Passing them out
     * of order still compiles, but it wires the wrong view to each field and to each alias getter
     * that reads it.
     */
    public FormScreenBinding(
            Object bindingComponent,
            View root,
            AppCompatEditText searchInput,
            HomeContentBinding searchBar,
            ConstraintLayout container,
            ImageView logoImage,
            ConstraintLayout contentLayout,
            View dividerView,
            SwipeRefreshLayout refreshLayout,
            AppCompatSpinner categorySpinner,
            ToolbarMenuBinding toolbarMenu,
            TextView titleText,
            RecyclerView recyclerList,
            ConstraintLayout footerLayout,
            TextRowBinding emptyView) {
        super(bindingComponent, root, 3);

        this.searchInput = searchInput;
        this.searchBar = searchBar;
        this.container = container;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.refreshLayout = refreshLayout;
        this.categorySpinner = categorySpinner;
        this.toolbarMenu = toolbarMenu;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.footerLayout = footerLayout;
        this.emptyView = emptyView;
    }

    /**
     * With a null parent and attachToParent false, nothing is attached here, so the caller has to
     * place the returned root itself.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_penjualan_tab_add, null, false, null);
    }

    /* The names the tablet checkout gives its views (ids formToko, ivToko, tvTokoName, pos, ...) */
    public ConstraintLayout getSelectTokoButton() { return container; }
    /**
     * Each alias returns a final field set in the constructor, so the new name and the old name
     * always reach the same view object. Note that getHeaderLayout hands out the plain View
     * dividerView and getViewData hands out footerLayout.
     */
    public ImageView getTokoImage() { return logoImage; }
    public ConstraintLayout getProductContainer() { return contentLayout; }
    public View getHeaderLayout() { return dividerView; }
    public TextView getTokoName() { return titleText; }
    public ConstraintLayout getViewData() { return footerLayout; }
    public TextRowBinding getEmptyLayout() { return emptyView; }
}
