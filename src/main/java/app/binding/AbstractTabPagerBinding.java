/*
 * Abstract binding for a tabbed layout: a root container, an icon, a MagicIndicator tab strip, a
 * divider, title and subtitle texts, a content container and a ViewPager2, each non-null and
 * assigned once in the constructor. Nothing in this class links the indicator to the pager.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AbstractTabPagerBinding extends BaseBinding {

  /**
   * Assigned in the static block rather than where it is declared, so it is not a compile-time
   * constant and other classes read 0 from the field at runtime.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final MagicIndicator tabIndicator;
  @NonNull
  public final View dividerView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ViewPager2 pager;

  public AbstractTabPagerBinding(@Nullable Object component, @NonNull View root,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull MagicIndicator tabIndicator, @NonNull View dividerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout,
      @NonNull ViewPager2 pager) {
    super(component, root, 0);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.tabIndicator = tabIndicator;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.pager = pager;
  }

}
