/*
 * Holds final references to one screen's views: a swipe-refresh layout, three recycler views, a
 * nested scroll view, two spinners, two edit texts, a save button, text labels, several constraint
 * layouts and an included ToolbarDetailBinding. inflate creates the screen from its layout with no
 * parent. Callers read the fields directly or through the two alias getters at the end. The class
 * is abstract, so a subclass maps the inflated views into these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ShopListBinding extends BaseBinding {
    public static final int layoutId=0;

    public final ConstraintLayout bottomView;

    public final AppCompatButton saveButton;

    public final AppCompatEditText nameEdit;

    public final AppCompatEditText phoneEdit;

    public final ConstraintLayout addressLayout;

    public final ConstraintLayout contentLayout;

    public final View divider;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView productList;

    public final RecyclerView categoryList;

    public final RecyclerView orderList;

    public final NestedScrollView scrollView;

    public final AppCompatSpinner shopSpinner;

    public final AppCompatSpinner sortSpinner;

    public final ToolbarDetailBinding toolbarInclude;

    public final TextView emptyText;

    public final TextView countText;

    public final TextView titleText;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout footerLayout;

    public ShopListBinding(Object component, View root, ConstraintLayout bottomView,
                             AppCompatButton saveButton, AppCompatEditText nameEdit,
                             AppCompatEditText phoneEdit, ConstraintLayout addressLayout,
                             ConstraintLayout contentLayout, View divider,
                             SwipeRefreshLayout refreshLayout, RecyclerView productList,
                             RecyclerView categoryList, RecyclerView orderList,
                             NestedScrollView scrollView, AppCompatSpinner shopSpinner,
                             AppCompatSpinner sortSpinner, ToolbarDetailBinding toolbarInclude,
                             TextView emptyText, TextView countText,
                             TextView titleText, ConstraintLayout bottomLayout,
                             ConstraintLayout footerLayout) {
        // Unlike BannerBinding's 0, this passes 1, as StockListBinding does; both also hold a
        // ToolbarDetailBinding.
        super(component, root, 1);

        this.bottomView = bottomView;
        this.saveButton = saveButton;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.addressLayout = addressLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.refreshLayout = refreshLayout;
        this.productList = productList;
        this.categoryList = categoryList;
        this.orderList = orderList;
        this.scrollView = scrollView;
        this.shopSpinner = shopSpinner;
        this.sortSpinner = sortSpinner;
        // toolbarInclude is a binding, not a view; the toolbar's own views are reached through its
        // fields.
        this.toolbarInclude = toolbarInclude;
        this.emptyText = emptyText;
        this.countText = countText;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
    }

    public static ShopListBinding inflate(LayoutInflater inflater) {
        // Detached inflation: nothing is attached, so the caller hosts the root itself, for
        // example with setContentView.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_group_methode_pembayaran, null, false, null);
    }

    /* The names the payment screen gives the toolbar and the root */
    public ToolbarDetailBinding getToolbar() { return toolbarInclude; }
    /**
     * Both getters return the same objects as toolbarInclude and footerLayout, so either name
     * reaches one view. getViewData returns footerLayout, not contentLayout or bottomLayout.
     */
    public ConstraintLayout getViewData() { return footerLayout; }
}
