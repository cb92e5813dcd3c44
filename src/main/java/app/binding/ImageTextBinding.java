/*
 * Abstract binding holding one image and one text view, with two getters that return those same
 * two fields under chip-oriented names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends BaseBinding {
  public final ImageView image;

  public final TextView text;

  public ImageTextBinding(final Object _bindingComponent, final View _root,
      final ImageView image, final TextView text) {
    // Passes 0 as the third superclass argument; this base holds no included binding.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.text = text;
  }

  /** The remove icon (ivDelete) of a chip. */
  public ImageView getIconImage() {
    return image;
  }

  /** The chip's name (tvName). */
  public TextView getLabelText() {
    return text;
  }
}
