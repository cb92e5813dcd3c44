/*
 * Abstract binding for a layout that exposes a single ConstraintLayout, stored once in the
 * constructor in a final field.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEmptyBinding extends BaseBinding {
  public ItemEmptyBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout2) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout2;
  }

  public final ConstraintLayout rootLayout;
}
