/*
 * Abstract binding for a row bound to a DataProductModel, with two text inputs, a photo with edit,
 * delete and add icons, a unit spinner, two texts and a card, plus a public product field. The
 * constructor stores each view once, inflate builds the row under a parent the caller gives, and
 * setProduct forwards the model to setVariable under id 0. The getters offer the same views under
 * other names, several of them sharing one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductModel;

public abstract class ProductFormBinding2 extends BaseBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final EditText nameInput;
  @NonNull
  public final EditText priceInput;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ImageView photoImage;
  @NonNull
  public final AppCompatImageView editImage;
  @NonNull
  public final ImageView deleteImage;
  @NonNull
  public final ImageView addImage;
  @NonNull
  public final AppCompatSpinner unitSpinner;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final MaterialCardView cardView;
  public DataProductModel product;

  public ProductFormBinding2(@Nullable Object component, @NonNull View root,
      @NonNull EditText nameInput, @NonNull EditText priceInput,
      @NonNull ConstraintLayout container, @NonNull ImageView photoImage,
      @NonNull AppCompatImageView editImage, @NonNull ImageView deleteImage,
      @NonNull ImageView addImage, @NonNull AppCompatSpinner unitSpinner,
      @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull MaterialCardView cardView) {
    super(component, root, 0);
    this.nameInput = nameInput;
    this.priceInput = priceInput;
    this.container = container;
    this.photoImage = photoImage;
    this.editImage = editImage;
    this.deleteImage = deleteImage;
    this.addImage = addImage;
    this.unitSpinner = unitSpinner;
    this.labelText = labelText;
    this.valueText = valueText;
    this.cardView = cardView;
  }

  /* Views by the names purchase rows use */
  public EditText getEtBuyProduct() { return nameInput; }
  /**
   * getEtTotalProduct, getStockInput and getTvQuantity all return priceInput, the last typed only
   * as TextView since EditText extends it, so writing through any of them changes the same field.
   */
  public EditText getEtTotalProduct() { return priceInput; }
  public TextView getSubtitleText() { return valueText; }
  /**
   * getSubtitleText, getTotalText and getTvHargaTotal all return valueText; labelText has no
   * getter and is read from the field.
   */
  public TextView getTotalText() { return valueText; }
  public TextView getTvHargaTotal() { return valueText; }
  public EditText getStockInput() { return priceInput; }
  public TextView getTvQuantity() { return priceInput; }

  public static ProductFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_product_pembelian2, parent, attachToParent, null);
  }

  public void setProduct(@Nullable DataProductModel product) {
    // Goes through setVariable with id 0 rather than assigning the product field directly.
    setVariable(0, product);
  }
}
