/*
 * Holds the views of a detail screen: an action button, an avatar, a divider, a pull-to-refresh
 * list, an included ToolbarDetailBinding, a card, a root layout and sixteen numbered text views.
 * inflate builds the screen from the layout resource with no parent. The getters at the end give
 * each numbered text view the role the screen uses it for, so callers never need to address
 * textViewN directly. To point a role at another view, change the getter's return value; the
 * constructor fixes each field from its same-numbered parameter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProductDetailBinding4 extends BaseBinding {

    public static final int DEFAULT_ID = 0;

    public final AppCompatButton btnAction;
    public final CircleImageView ivAvatar;
    public final View divider;
    public final SwipeRefreshLayout pullToRefresh;
    public final RecyclerView rvData;
    public final ToolbarDetailBinding include;
    public final CardView cardInfo;
    public final ConstraintLayout root;

    /**
     * These sixteen text views carry only position numbers, and their roles come solely from the
     * getters below.
     */
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView10;
    public final AppCompatTextView textView11;
    public final AppCompatTextView textView12;
    public final AppCompatTextView textView13;
    public final AppCompatTextView textView14;
    public final AppCompatTextView textView15;
    public final AppCompatTextView textView16;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final AppCompatTextView textView7;
    public final AppCompatTextView textView8;
    public final AppCompatTextView textView9;

    /**
     * Parameters arrive in a different order from the fields: button, avatar, divider, refresh
     * layout, list, include, then textView1 to textView16 in order, then card and root.
     */
    public ProductDetailBinding4(final Object obj, final View view, final AppCompatButton btnAction, final CircleImageView ivAvatar, final View divider, final SwipeRefreshLayout pullToRefresh, final RecyclerView rvData, final ToolbarDetailBinding include, final AppCompatTextView textView1, final AppCompatTextView textView2, final AppCompatTextView textView3, final AppCompatTextView textView4, final AppCompatTextView textView5, final AppCompatTextView textView6, final AppCompatTextView textView7, final AppCompatTextView textView8, final AppCompatTextView textView9, final AppCompatTextView textView10, final AppCompatTextView textView11, final AppCompatTextView textView12, final AppCompatTextView textView13, final AppCompatTextView textView14, final AppCompatTextView textView15, final AppCompatTextView textView16, final CardView cardInfo, final ConstraintLayout root) {
        // Passes 1 to the base constructor, as the other binding here with an included toolbar
        // does.
        super(obj, view, 1);
        this.btnAction = btnAction;
        this.ivAvatar = ivAvatar;
        this.divider = divider;
        this.pullToRefresh = pullToRefresh;
        this.rvData = rvData;
        this.include = include;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.cardInfo = cardInfo;
        this.root = root;
    }

    public static ProductDetailBinding4 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_penjualan_rincian, null, false, null);
    }

    /* The names the bill summary gives its views (btSubmit, tvId, tvStaff, ...) */
    public ToolbarDetailBinding getToolbarDetail() { return include; }
    public AppCompatButton getBtnPrint() { return btnAction; }
    public ConstraintLayout getViewParent() { return root; }
    /**
     * The numbers do not follow screen order: the id is textView4, the staff name textView9 and
     * the date textView2.
     */
    public AppCompatTextView getTvIdTrx() { return textView4; }
    public AppCompatTextView getTvStaff() { return textView9; }
    public AppCompatTextView getTvDate() { return textView2; }
    /**
     * Amounts use textView10 for subtotal, 11 for tax, 8 for service, 3 for promo and 16 for
     * total.
     */
    public AppCompatTextView getTvSubtotal() { return textView10; }
    public AppCompatTextView getTvTax() { return textView11; }
    public AppCompatTextView getTvService() { return textView8; }
    public AppCompatTextView getTvTotal() { return textView16; }
    public AppCompatTextView getTvPromo() { return textView3; }
    /**
     * Labels are separate views from their values: the tax label is 15, the service label 14, the
     * discount label 12 and the member label 13, while the member value is textView5.
     */
    public AppCompatTextView getTvTaxLabel() { return textView15; }
    public AppCompatTextView getTvServiceLabel() { return textView14; }
    public AppCompatTextView getTvDiscountLabel() { return textView12; }
    public AppCompatTextView getTvMemberLabel() { return textView13; }
    public AppCompatTextView getTvMember() { return textView5; }
    /**
     * The store block uses textView7 for the name, textView1 for the address and textView6 for the
     * phone.
     */
    public AppCompatTextView getTvStoreName() { return textView7; }
    public AppCompatTextView getTvAddress() { return textView1; }
    public AppCompatTextView getTvPhone() { return textView6; }
}
