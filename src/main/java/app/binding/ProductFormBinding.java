/*
 * Abstract binding for a product-assignment row layout. It keeps the name field, the photo
 * container and three photo views, a category spinner, the title, price and stock texts, the form
 * layout and a card in final fields, plus a mutable DataProductModel. inflate builds it from
 * recycler_product_assign_pembelian under the given parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductModel;

public abstract class ProductFormBinding extends BaseBinding {
  public ProductFormBinding(Object _bindingComponent, View _root,
      EditText nameField2, ConstraintLayout photoContainer2, ImageView photoView12,
      ImageView photoView22, ImageView photoView32, AppCompatSpinner categorySpinner2,
      TextView titleText2, TextView priceText2, TextView stockText2,
      ConstraintLayout formLayout2, MaterialCardView cardView2) {
    super(_bindingComponent, _root, 0);
    this.nameField = nameField2;
    this.photoContainer = photoContainer2;
    this.photoView1 = photoView12;
    this.photoView2 = photoView22;
    this.photoView3 = photoView32;
    this.categorySpinner = categorySpinner2;
    this.titleText = titleText2;
    this.priceText = priceText2;
    this.stockText = stockText2;
    this.formLayout = formLayout2;
    this.cardView = cardView2;
  }

  public final EditText nameField;

  public final ConstraintLayout photoContainer;

  public final ImageView photoView1;

  public final ImageView photoView2;

  public final ImageView photoView3;

  public final AppCompatSpinner categorySpinner;

  public final TextView titleText;

  public final TextView priceText;

  public final TextView stockText;

  public final ConstraintLayout formLayout;

  public final MaterialCardView cardView;

  /**
   * Not final and not set by the constructor, so it stays null until a caller assigns it.
   */
  public DataProductModel product;

  public static final int ROOT_INDEX = 0;

  public static ProductFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_product_assign_pembelian, parent, attachToParent, null);
  }

    /** The quantity input (etTotalProduct). */
    public EditText getEtTotalProduct() {
        // Returns the same EditText as nameField, the first view given to the constructor; no
        // separate view is held under the getter's name.
        return nameField;
    }
}
