/*
 * Holds final references to a form screen's views: buttons, edit texts, two recycler views, a
 * spinner, text views, a root layout and an included ToolbarDetailBinding. A subclass fills them
 * after inflate creates the layout with no parent. The getters at the end return the same fields
 * under the names another screen's code uses, and several of those getters share one field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StockListBinding extends BaseBinding {
    public static final int layoutId=0;

    public final AppCompatButton addButton;

    public final AppCompatButton cancelButton;

    public final AppCompatButton previewButton;

    public final AppCompatButton submitButton;

    public final AppCompatButton backButton;

    public final AppCompatEditText titleEdit;

    public final AppCompatEditText linkEdit;

    public final AppCompatEditText fbEdit;

    public final AppCompatEditText igEdit;

    public final View divider;

    public final RecyclerView scrollList;

    public final RecyclerView tabList;

    public final AppCompatSpinner sortSpinner;

    public final ToolbarDetailBinding toolbarInclude;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvNote;

    public final AppCompatTextView tvError;

    public final AppCompatTextView tvHint;

    public final ConstraintLayout rootLayout;

    public StockListBinding(Object component, View root, AppCompatButton addButton,
                             AppCompatButton cancelButton, AppCompatButton previewButton,
                             AppCompatButton submitButton, AppCompatButton backButton,
                             AppCompatEditText titleEdit, AppCompatEditText linkEdit,
                             AppCompatEditText fbEdit, AppCompatEditText igEdit,
                             View divider, RecyclerView scrollList,
                             RecyclerView tabList, AppCompatSpinner sortSpinner,
                             ToolbarDetailBinding toolbarInclude, AppCompatTextView tvTitle,
                             AppCompatTextView tvNote, AppCompatTextView tvError,
                             AppCompatTextView tvHint, ConstraintLayout rootLayout) {
        // 1 here, as in ShopListBinding, the other holder with an included toolbar binding;
        // BannerBinding passes 0.
        super(component, root, 1);

        this.addButton = addButton;
        this.cancelButton = cancelButton;
        this.previewButton = previewButton;
        this.submitButton = submitButton;
        this.backButton = backButton;
        this.titleEdit = titleEdit;
        this.linkEdit = linkEdit;
        this.fbEdit = fbEdit;
        this.igEdit = igEdit;
        this.divider = divider;
        this.scrollList = scrollList;
        this.tabList = tabList;
        this.sortSpinner = sortSpinner;
        this.toolbarInclude = toolbarInclude;
        this.tvTitle = tvTitle;
        this.tvNote = tvNote;
        this.tvError = tvError;
        this.tvHint = tvHint;
        this.rootLayout = rootLayout;
    }

    public static StockListBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must attach the returned root itself.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_product_promo_add2, null, false, null);
    }

    // The names the product promo form (ProductPromoProductAddFragment) gives these views.
    public ToolbarDetailBinding getToolbar() { return toolbarInclude; }
    /**
     * Each getter returns a field the constructor stored, not a copy. For example, getBtnCancel
     * returns previewButton and getBtnSubmit returns backButton, so changing which field a getter
     * returns moves that role to another view.
     */
    public AppCompatButton getBtnPickProduct() { return addButton; }
    public AppCompatButton getBtnPickToko() { return cancelButton; }
    public AppCompatButton getBtnCancel() { return previewButton; }
    /**
     * getBtnDelete and getLayoutDelete both return submitButton, so a listener or visibility
     * change made through one name also shows through the other.
     */
    public AppCompatButton getBtnDelete() { return submitButton; }
    public AppCompatButton getLayoutDelete() { return submitButton; }
    public AppCompatButton getBtnSubmit() { return backButton; }
    public AppCompatEditText getEtEndDatePromo() { return titleEdit; }
    public AppCompatEditText getEtNamaProduct() { return linkEdit; }
    public AppCompatEditText getEtNominalPromo() { return fbEdit; }
    public AppCompatEditText getEtStartDatePromo() { return igEdit; }
    public RecyclerView getRvProduct() { return scrollList; }
    public RecyclerView getRvToko() { return tabList; }
    public AppCompatSpinner getSpinnerPromo() { return sortSpinner; }
    public AppCompatTextView getTvNominalError() { return tvTitle; }
    public AppCompatTextView getTvPercent() { return tvNote; }
    public AppCompatTextView getTvNamaError() { return tvError; }
    public ConstraintLayout getViewParent() { return rootLayout; }
    /**
     * getViewParent and getLayoutContent both return rootLayout, the same layout object.
     */
    public ConstraintLayout getLayoutContent() { return rootLayout; }
}
