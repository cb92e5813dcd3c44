/*
 * Abstract binding for a header above a tabbed pager. It stores eight views handed to its
 * constructor and inflates its own layout through a static factory.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PagerHeaderBinding extends BaseBinding {
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout viewData;

  public final View divider;

  public final ImageView imageView;

  public final MagicIndicator tabIndicator;

  public final TextView titleText;

  public final ViewPager2 viewPager;

  public final TextView subtitleText;

  /**
   * Arguments come in a different order from the fields: the layout's ids in alphabetical order
   * (formToko, ivToko, magic_indicator, pos, tvTitleScreen, tvTokoName, the root, view_pager).
   */
  public PagerHeaderBinding(final Object _bindingComponent, final View _root,
      final ConstraintLayout contentLayout, final ImageView imageView,
      final MagicIndicator tabIndicator, final View divider,
      final TextView titleText, final TextView subtitleText,
      final ConstraintLayout viewData, final ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    // The parameters arrive out of field order, so each field is assigned by name rather than by
    // position.
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.tabIndicator = tabIndicator;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.viewData = viewData;
    this.viewPager = viewPager;
  }

  /**
   * Inflates fragment_penjualan with no parent and without attaching. It returns the binding the
   * library creates, cast to this type. The final null means no DataBindingComponent is used.
   */
  public static PagerHeaderBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_penjualan, null, false, null);
  }
}
