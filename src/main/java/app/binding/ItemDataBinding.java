/*
 * Holds the views of a row with an image, a title, three labels and a root constraint layout. A
 * subclass hands them in and they are kept in final fields; no binding logic lives here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDataBinding extends BaseBinding {
   public final ImageView image;
   public final TextView title;
   public final TextView labelOne;
   public final TextView labelTwo;
   public final TextView labelThree;
   public final ConstraintLayout rootLayout;
   public static final int ROOT_INDEX = 0;

   public ItemDataBinding(Object bindingComponent, View root, ImageView image, TextView title, TextView labelOne, TextView labelTwo, TextView labelThree, ConstraintLayout rootLayout) {
      // 0 is passed because this layout holds no included binding.
      super(bindingComponent, root, 0);
      this.image = image;
      this.title = title;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.rootLayout = rootLayout;
   }
}
