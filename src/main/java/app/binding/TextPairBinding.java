/*
 * Holds two text views and their root ConstraintLayout as public fields for a concrete subclass.
 * Having no included layout, it passes 0 as the count to the base constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  public final TextView tvFirst;

  public final TextView tvSecond;

  public final ConstraintLayout layoutRoot;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextPairBinding(Object _bindingComponent, View _root, TextView tvFirst,
      TextView tvSecond, ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, 0);
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.layoutRoot = layoutRoot;
  }
}
