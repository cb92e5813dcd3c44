/*
 * Holds the views of a product row: an image, a title, a subtitle, a price text and the root. A
 * subclass passes them in, and the product field keeps a DataProductModel beside them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataProductModel;

public abstract class ProductItemBinding9 extends BaseBinding {
   public final ImageView image;
   public final TextView title;
   public final TextView subtitle;
   public final TextView priceText;
   public final ConstraintLayout rootLayout;
   public static final int ROOT_INDEX = 0;
   /**
    * Not set by the constructor, so it is null until assigned.
    */
   public DataProductModel product;

   public ProductItemBinding9(Object bindingComponent, View root, ImageView image, TextView title, TextView subtitle, TextView priceText, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.image = image;
      this.title = title;
      this.subtitle = subtitle;
      this.priceText = priceText;
      this.rootLayout = rootLayout;
   }
}
