/*
 * Binds one product row, keeping final references to its image, four text views, root layout and
 * card, and carrying a DataProductModel as its bound variable. setModel hands the model to
 * setVariable under id 0, and getModel reads it back from mDataProduct; the constructor stores
 * each view as given after passing the component and root to BaseBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductModel;

public abstract class  ProductItemBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final MaterialCardView cardProduct;

  public DataProductModel mDataProduct;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProductItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      ImageView ivImage, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvStock, @NonNull TextView tvCode, ConstraintLayout layoutRoot,
      MaterialCardView cardProduct) {
    super(_bindingComponent, _root, 0);
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStock = tvStock;
    this.tvCode = tvCode;
    this.layoutRoot = layoutRoot;
    this.cardProduct = cardProduct;
  }

  public void setModel(@Nullable DataProductModel model) {
    // This class never assigns mDataProduct itself; setModel leaves that to setVariable, and
    // getModel returns the field as it stands, null until something writes it.
    setVariable(0, model);
  }

  @Nullable
  public DataProductModel getModel() {
    return mDataProduct;
  }
}
