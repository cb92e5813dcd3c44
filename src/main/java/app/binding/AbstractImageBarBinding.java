/*
 * Abstract binding that keeps final references to a layout's top and bottom bar images, logo image
 * and content container. Each view is passed in already found and stored once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBarBinding extends BaseBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ImageView topBarImage;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final ImageView bottomBarImage;
  @NonNull
  public final ConstraintLayout contentLayout;

  public AbstractImageBarBinding(@Nullable Object component, @NonNull View root,
      @NonNull ImageView topBarImage, @NonNull ImageView logoImage,
      @NonNull ImageView bottomBarImage, @NonNull ConstraintLayout contentLayout) {
    super(component, root, 0);
    this.topBarImage = topBarImage;
    this.logoImage = logoImage;
    this.bottomBarImage = bottomBarImage;
    this.contentLayout = contentLayout;
  }

  public static AbstractImageBarBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so LayoutInflater makes no layout
    // params for the root and whoever adds the view must supply them.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_branding_apps, null, false, null);
  }
}
