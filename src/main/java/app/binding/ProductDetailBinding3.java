/*
 * Abstract binding for a product row that also serves sale rows. The constructor stores fourteen
 * views. A block of getters re-exposes them under the sale-row names, and setProduct passes the
 * product on through the library's variable mechanism.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductModel;

public abstract class ProductDetailBinding3 extends BaseBinding {
  /**
   * Nothing in this class writes this field. setProduct goes through setVariable with id 0
   * instead.
   */
  public DataProductModel mProduct;

  public final ConstraintLayout contentLayout;

  public final AppCompatSpinner editCategory;

  public final EditText editName;

  public final ImageView imageIcon;

  public final AppCompatImageView ivDelete;

  public final ImageView ivEdit;

  public final ImageView ivShared;

  public final MaterialCardView profileContent;

  public final TextView tvHarga;

  public final TextView tvStock;

  public final TextView tvTitle;

  public final TextView tvTotal;

  public final TextView tvWeight;

  public final TextView tvWeightTitle;

  public ProductDetailBinding3(final Object _bindingComponent,
      final View _root, final EditText editName,
      final TextView itemName, final ConstraintLayout contentLayout,
      final ImageView imageIcon, final AppCompatImageView ivDelete,
      final ImageView ivEdit, final ImageView ivShared,
      final AppCompatSpinner editCategory, final TextView tvHarga,
      final TextView tvStock, final TextView tvWeight,
      final TextView tvTotal,
      final TextView tvWeightTitle, final MaterialCardView profileContent) {
    super(_bindingComponent, _root, 0);
    this.editName = editName;
    // The itemName parameter is stored in tvTitle.
    this.tvTitle = itemName;
    this.contentLayout = contentLayout;
    this.imageIcon = imageIcon;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivShared = ivShared;
    this.editCategory = editCategory;
    this.tvHarga = tvHarga;
    this.tvStock = tvStock;
    this.tvWeight = tvWeight;
    this.tvTotal = tvTotal;
    this.tvWeightTitle = tvWeightTitle;
    this.profileContent = profileContent;
  }

  // The names the sale rows of recycler_product_penjualan use for its views.
  public void setProduct(DataProductModel product) { setVariable(0, product); }
  /**
   * Several getters share one view. getTextQuantity and getTitleText both return tvTitle,
   * getTextTotal and getTotalText both return tvWeightTitle, and getEditNote and getPriceInput
   * both return editName. Text set through one name therefore shows through the other.
   */
  public TextView getTextUnitPrice() { return tvStock; }
  public TextView getTextDiscountPrice() { return tvWeight; }
  public TextView getTextQuantity() { return tvTitle; }
  public TextView getTitleText() { return tvTitle; }
  public TextView getTextSatuan() { return tvTotal; }
  public TextView getTextTotal() { return tvWeightTitle; }
  public TextView getTotalText() { return tvWeightTitle; }
  public EditText getEditNote() { return editName; }
  public EditText getPriceInput() { return editName; }
  /**
   * The decrement and increment buttons are ivShared and imageIcon. ivEdit, tvHarga and
   * profileContent have no getter here.
   */
  public ImageView getButtonDecrement() { return ivShared; }
  public ImageView getButtonIncrement() { return imageIcon; }
  public AppCompatImageView getButtonAction() { return ivDelete; }
  public ConstraintLayout getLayoutSatuan() { return contentLayout; }
  public AppCompatSpinner getSpinnerSatuan() { return editCategory; }
}
