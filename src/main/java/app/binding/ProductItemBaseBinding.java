/*
 * Abstract binding for one row of the product list inflated from recycler_product_list. It holds
 * two images, four text views and the root, plus a product model field. setModel goes through
 * setVariable with id 0 rather than writing product directly, so whether product changes depends
 * on how setVariable handles id 0. getModel just returns the field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataProductModel;

public abstract class ProductItemBaseBinding extends BaseBinding {

  public static final int sDefaultMode = 0;

  // layout
  @NonNull
  public final AppCompatImageView imgFirst;
  @NonNull
  public final ImageView imgSecond;
  @NonNull
  public final TextView tvFirst, tvSecond, tvThird, tvFourth;
  @NonNull
  public final ConstraintLayout layoutRoot;

  // fields
  public DataProductModel product;

  public ProductItemBaseBinding(@NonNull Object bindingComponent, @NonNull View root,
                                @NonNull AppCompatImageView imgFirst, @NonNull ImageView imgSecond,
                                @NonNull TextView tvFirst, @NonNull TextView tvSecond,
                                @NonNull TextView tvThird, @NonNull TextView tvFourth,
                                @NonNull  ConstraintLayout layoutRoot ) {
    super(bindingComponent, root, 0);

    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.layoutRoot = layoutRoot;
  }

  /**
   * Unlike the screen-level inflate methods, this takes the parent and the attach flag from the
   * caller, which a list adapter passes when it creates each row.
   */
  public static ProductItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_product_list, parent, attachToParent, null);
  }

  /**
   * Routes through setVariable instead of assigning product, so a model set here is only visible
   * through getModel if setVariable stores it.
   */
  public void setModel(DataProductModel model) {
    setVariable(0, model);
  }

  public DataProductModel getModel() {
    return product;
  }
}
