/*
 * Abstract binding holding a non-null icon image and title text fixed by the constructor, which
 * passes the component and root up to BaseBinding with 0 as its third argument.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends BaseBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView titleText;

  public AbstractImageTextBinding(@Nullable Object component, @NonNull View root,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    super(component, root, 0);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

}
