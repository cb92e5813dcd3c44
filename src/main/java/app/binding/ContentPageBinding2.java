/*
 * Holds every view of the product-add layout as public final fields, set once by the constructor a
 * concrete subclass calls, and inflates that layout through inflate. The fields have numbered
 * generic names. The getters at the end expose the same views under the names the product form
 * uses, so the getter list is where to look up which field is which control. Nothing here reads or
 * writes view contents.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentPageBinding2 extends BaseBinding {
  
  public final static int ROOT_INDEX;

  /**
   * The getters map the buttons as follows: btAction1 to getBtnAddSatuan, btAction2 to
   * getBtnPickCategory, btAction3 to getBtnPickToko, btAction4 to getBtnCancel, btAction5 to
   * getBtnDelete, btAction6 to getBtnPickPhoto and btAction7 to getBtnSave.
   */
  public final AppCompatButton btAction1;
  public final AppCompatButton btAction2;
  public final AppCompatButton btAction3;
  public final AppCompatButton btAction4;
  public final AppCompatButton btAction5;
  public final AppCompatButton btAction6;
  public final AppCompatButton btAction7;
  /**
   * etInput1 backs getEtDescriptionProduct, etInput2 backs getEtHargaProduct and etInput3 backs
   * getEtNamaProduct; their error views are tvTitle2, tvTitle3 and tvTitle4 in the same order.
   */
  public final AppCompatEditText etInput1;
  public final AppCompatEditText etInput2;
  public final AppCompatEditText etInput3;
  public final AppCompatImageView ivIcon1;
  public final AppCompatImageView ivIcon2;
  /**
   * The divider is typed only as View and has no getter alias.
   */
  public final View divider;
  /**
   * rvList1, rvList2 and rvList3 are returned by getRvCategory, getRvSatuan and getRvToko.
   */
  public final RecyclerView rvList1;
  public final RecyclerView rvList2;
  public final RecyclerView rvList3;
  public final SwitchCompat switchToggle;
  /**
   * This is a nested binding for the toolbar layout, not a view, so it has no getter alias here.
   */
  public final ToolbarDetailBinding toolbar;
  public final AppCompatTextView tvTitle1;
  public final AppCompatTextView tvTitle2;
  public final AppCompatTextView tvTitle3;
  public final AppCompatTextView tvTitle4;
  public final AppCompatTextView tvTitle5;
  public final ConstraintLayout layoutTop;
  public final ConstraintLayout layoutBottom;

  static {
    ROOT_INDEX = 0;
  }

  public ContentPageBinding2(Object _bindingComponent, View _root
        , AppCompatButton btAction1, AppCompatButton btAction2, AppCompatButton btAction3
        , AppCompatButton btAction4, AppCompatButton btAction5, AppCompatButton btAction6
        , AppCompatButton btAction7, AppCompatEditText etInput1, AppCompatEditText etInput2
        , AppCompatEditText etInput3, AppCompatImageView ivIcon1, AppCompatImageView ivIcon2
        , View divider, RecyclerView rvList1, RecyclerView rvList2
        , RecyclerView rvList3, SwitchCompat switchToggle, ToolbarDetailBinding toolbar
        , AppCompatTextView tvTitle1, AppCompatTextView tvTitle2, AppCompatTextView tvTitle3
        , AppCompatTextView tvTitle4, AppCompatTextView tvTitle5, ConstraintLayout layoutTop
        , ConstraintLayout layoutBottom) {
        super(_bindingComponent, _root, 1);
            this.btAction1 = btAction1;
            this.btAction2 = btAction2;
            this.btAction3 = btAction3;
            this.btAction4 = btAction4;
            this.btAction5 = btAction5;
            this.btAction6 = btAction6;
            this.btAction7 = btAction7;
            this.etInput1 = etInput1;
            this.etInput2 = etInput2;
            this.etInput3 = etInput3;
            this.ivIcon1 = ivIcon1;
            this.ivIcon2 = ivIcon2;
            this.divider = divider;
            this.rvList1 = rvList1;
            this.rvList2 = rvList2;
            this.rvList3 = rvList3;
            this.switchToggle = switchToggle;
            this.toolbar = toolbar;
            this.tvTitle1 = tvTitle1;
            this.tvTitle2 = tvTitle2;
            this.tvTitle3 = tvTitle3;
            this.tvTitle4 = tvTitle4;
            this.tvTitle5 = tvTitle5;
            this.layoutTop = layoutTop;
            this.layoutBottom = layoutBottom;
  }

  public static ContentPageBinding2 inflate(LayoutInflater inflater) {
    // Inflates activity_product_add with no parent ViewGroup, without attaching it and with no
    // binding component, so the caller places the returned root itself.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_product_add, null, false, null);
  }

  // The names the product form (ProductAddFragment) gives these views.
  public AppCompatButton getBtnAddSatuan() { return btAction1; }
  public AppCompatButton getBtnPickCategory() { return btAction2; }
  public AppCompatButton getBtnPickToko() { return btAction3; }
  public AppCompatButton getBtnCancel() { return btAction4; }
  public AppCompatButton getBtnDelete() { return btAction5; }
  public AppCompatButton getBtnPickPhoto() { return btAction6; }
  public AppCompatButton getBtnSave() { return btAction7; }
  public AppCompatEditText getEtDescriptionProduct() { return etInput1; }
  public AppCompatEditText getEtHargaProduct() { return etInput2; }
  public AppCompatEditText getEtNamaProduct() { return etInput3; }
  public AppCompatImageView getIvFotoProduct() { return ivIcon1; }
  public AppCompatImageView getIvFotoProductDel() { return ivIcon2; }
  public RecyclerView getRvCategory() { return rvList1; }
  public RecyclerView getRvSatuan() { return rvList2; }
  public RecyclerView getRvToko() { return rvList3; }
  public SwitchCompat getSwitchActive() { return switchToggle; }
  public AppCompatTextView getTvActive() { return tvTitle1; }
  public AppCompatTextView getTvErrorDescription() { return tvTitle2; }
  public AppCompatTextView getTvErrorHarga() { return tvTitle3; }
  public AppCompatTextView getTvErrorNama() { return tvTitle4; }
  public AppCompatTextView getTvStatus() { return tvTitle5; }
  /**
   * getViewContent and getLayoutContent both return layoutTop, so the two names reach the same
   * ConstraintLayout. Among the getters, only getViewParent returns layoutBottom.
   */
  public ConstraintLayout getViewContent() { return layoutTop; }
  public ConstraintLayout getLayoutContent() { return layoutTop; }
  public ConstraintLayout getViewParent() { return layoutBottom; }
}
