/*
 * Abstract binding for a screen with a tabbed pager, a type spinner and an included toolbar
 * binding. A static factory inflates fragment_dashboard, and two getters expose the content layout
 * and the spinner under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PagerSpinnerBinding extends BaseBinding {
  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout contentLayout;

  public final View divider;

  public final MagicIndicator tabIndicator;

  public final ToolbarMenuBinding toolbarMenu;

  public final AppCompatSpinner typeSpinner;

  public final ViewPager2 viewPager;

  public PagerSpinnerBinding(final Object _bindingComponent, final View _root,
      final ConstraintLayout bottomLayout, final MagicIndicator tabIndicator,
      final View divider, final AppCompatSpinner typeSpinner,
      final ToolbarMenuBinding toolbarMenu, final ConstraintLayout contentLayout,
      final ViewPager2 viewPager) {
    // Passes 1 here, as the bases in this package that hold an included binding do. The others
    // pass 0.
    super(_bindingComponent, _root, 1);
    this.bottomLayout = bottomLayout;
    this.tabIndicator = tabIndicator;
    this.divider = divider;
    this.typeSpinner = typeSpinner;
    this.toolbarMenu = toolbarMenu;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }

  public static PagerSpinnerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, no attach and no DataBindingComponent, and returns the
    // library-created binding cast to this type.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_dashboard, null, false, null);
  }

  /* The names the dashboard gives its views */
  public ConstraintLayout getViewData() { return contentLayout; }
  /**
   * getSpinner returns the same object as typeSpinner, and getViewData the same object as
   * contentLayout.
   */
  public AppCompatSpinner getSpinner() { return typeSpinner; }
}
