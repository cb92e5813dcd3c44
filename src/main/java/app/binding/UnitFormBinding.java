/*
 * Declares thirty-one view fields for a form: five buttons, three edit texts, photo and icon
 * images, a RecyclerView in a scroll view, a spinner, twelve label texts, layout sections and an
 * included toolbar binding. A concrete subclass passes every view into the constructor, which only
 * stores them. The getters then expose the fields under the view ids of activity_pembelian_add, so
 * callers can use those names while the fields keep their own.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UnitFormBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatButton btnSave;

  public final AppCompatButton btnEdit;

  public final AppCompatButton btnAddPhoto;

  public final AppCompatButton btnRemovePhoto;

  public final AppCompatButton btnCancel;

  public final AppCompatEditText etUnitName;

  public final AppCompatEditText etUnitPrice;

  public final AppCompatEditText etUnitQuantity;

  public final ConstraintLayout formRoot;

  public final CircleImageView ivUnitPhoto;

  public final AppCompatImageView ivUnitIcon;

  public final View dividerView;

  public final RecyclerView rvUnits;

  public final NestedScrollView scrollContainer;

  public final AppCompatSpinner spinnerUnit;

  /**
   * A nested binding rather than a view; its own views and pending state are reached through it.
   */
  public final ToolbarDetailBinding toolbarInclude;

  public final AppCompatTextView tvLabel1;

  public final AppCompatTextView tvLabel2;

  public final AppCompatTextView tvLabel3;

  public final AppCompatTextView tvLabel4;

  public final AppCompatTextView tvLabel5;

  public final AppCompatTextView tvLabel6;

  public final AppCompatTextView tvLabel7;

  public final AppCompatTextView tvLabel8;

  public final AppCompatTextView tvLabel9;

  public final AppCompatTextView tvLabel10;

  public final AppCompatTextView tvLabel11;

  public final AppCompatTextView tvLabel12;

  public final ConstraintLayout layoutTop;

  public final ConstraintLayout layoutMiddle;

  public final ConstraintLayout layoutBottom;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Callers pass thirty-one views by position, and many share a type (five buttons, twelve
   * labels), so a swapped argument compiles and lands in the wrong field.
   */
  public UnitFormBinding(Object _bindingComponent, View _root, AppCompatButton btnSave,
      AppCompatButton btnEdit, AppCompatButton btnAddPhoto, AppCompatButton btnRemovePhoto,
      AppCompatButton btnCancel, AppCompatEditText etUnitName, AppCompatEditText etUnitPrice,
      AppCompatEditText etUnitQuantity, ConstraintLayout formRoot, CircleImageView ivUnitPhoto,
      AppCompatImageView ivUnitIcon, View dividerView, RecyclerView rvUnits,
      NestedScrollView scrollContainer, AppCompatSpinner spinnerUnit,
      ToolbarDetailBinding toolbarInclude, AppCompatTextView tvLabel1, AppCompatTextView tvLabel2,
      AppCompatTextView tvLabel3, AppCompatTextView tvLabel4, AppCompatTextView tvLabel5,
      AppCompatTextView tvLabel6, AppCompatTextView tvLabel7, AppCompatTextView tvLabel8,
      AppCompatTextView tvLabel9, AppCompatTextView tvLabel10, AppCompatTextView tvLabel11,
      AppCompatTextView tvLabel12, ConstraintLayout layoutTop, ConstraintLayout layoutMiddle,
      ConstraintLayout layoutBottom) {
    // One is passed up, matching the single included binding, toolbarInclude.
    super(_bindingComponent, _root, 1);
    this.btnSave = btnSave;
    this.btnEdit = btnEdit;
    this.btnAddPhoto = btnAddPhoto;
    this.btnRemovePhoto = btnRemovePhoto;
    this.btnCancel = btnCancel;
    this.etUnitName = etUnitName;
    this.etUnitPrice = etUnitPrice;
    this.etUnitQuantity = etUnitQuantity;
    this.formRoot = formRoot;
    this.ivUnitPhoto = ivUnitPhoto;
    this.ivUnitIcon = ivUnitIcon;
    this.dividerView = dividerView;
    this.rvUnits = rvUnits;
    this.scrollContainer = scrollContainer;
    this.spinnerUnit = spinnerUnit;
    this.toolbarInclude = toolbarInclude;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel9 = tvLabel9;
    this.tvLabel10 = tvLabel10;
    this.tvLabel11 = tvLabel11;
    this.tvLabel12 = tvLabel12;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
  }

  /* Views by their ids in activity_pembelian_add */
  public ToolbarDetailBinding getToolbar() { return toolbarInclude; }
  /**
   * The five button getters return btnSave, btnEdit, btnAddPhoto, btnRemovePhoto and btnCancel in
   * field order, so getBtCancel() yields btnAddPhoto and getBtSave() yields btnCancel. Look up the
   * target by its getter when changing click handling.
   */
  public AppCompatButton getBtAddProduct() { return btnSave; }
  public AppCompatButton getBtAddSupplier() { return btnEdit; }
  public AppCompatButton getBtCancel() { return btnAddPhoto; }
  public AppCompatButton getBtPay() { return btnRemovePhoto; }
  public AppCompatButton getBtSave() { return btnCancel; }
  /**
   * The three edit texts map in order: etUnitName to BiayaLain, etUnitPrice to Diskon and
   * etUnitQuantity to Note.
   */
  public AppCompatEditText getEtBiayaLain() { return etUnitName; }
  public AppCompatEditText getEtDiskon() { return etUnitPrice; }
  public AppCompatEditText getEtNote() { return etUnitQuantity; }
  /**
   * Under these ids, ivUnitPhoto is the supplier photo and ivUnitIcon the supplier delete icon.
   */
  public CircleImageView getIvFotoSupplier() { return ivUnitPhoto; }
  public AppCompatImageView getIvSupplierDelete() { return ivUnitIcon; }
  public RecyclerView getRvProduct() { return rvUnits; }
  public NestedScrollView getScrollView() { return scrollContainer; }
  /**
   * The label getters skip tvLabel5 and tvLabel10. Labels 1 to 4 give BiayaLain, Date, Diskon and
   * Id; 6 to 9 give SubTotal, SupplierAlamat, SupplierName and SupplierPhone; 11 and 12 give
   * TokoName and Total.
   */
  public AppCompatTextView getTvBiayaLain() { return tvLabel1; }
  public AppCompatTextView getTvDate() { return tvLabel2; }
  public AppCompatTextView getTvDiskon() { return tvLabel3; }
  public AppCompatTextView getTvId() { return tvLabel4; }
  public AppCompatTextView getTvSubTotal() { return tvLabel6; }
  public AppCompatTextView getTvSupplierAlamat() { return tvLabel7; }
  public AppCompatTextView getTvSupplierName() { return tvLabel8; }
  public AppCompatTextView getTvSupplierPhone() { return tvLabel9; }
  public AppCompatTextView getTvTokoName() { return tvLabel11; }
  public AppCompatTextView getTvTotal() { return tvLabel12; }
  /**
   * layoutBottom is the supplier section and layoutMiddle the data section. layoutTop, formRoot,
   * dividerView and spinnerUnit have no getter and are read through their fields.
   */
  public ConstraintLayout getViewSupplier() { return layoutBottom; }
  public ConstraintLayout getViewData() { return layoutMiddle; }
}
