package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsara.mogi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Screen binding holding an included toolbar_detail layout, an indicator and a ViewPager2. It
 * forwards pending checks, passes and invalidation to the toolbar binding.
 */
public final class TabPagerBinding extends ViewPagerBinding {
  
  public final static IncludedLayouts INCLUDES;

  public final static SparseIntArray ID_MAP;

  public long dirtyFlags = -1L;

  static {
    // The toolbar include sits at slot 1 under the layoutRoot at index 0. The size 5 matches the array
    // size given to mapBindings.
    INCLUDES = new IncludedLayouts(5);
    INCLUDES.setIncludes(0, new String[] {"toolbar_detail"}, new int[] {1}, new int[] {R.layout.toolbar_detail});
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.pos,2);
    ID_MAP.put(R.id.magic_indicator,3);
    ID_MAP.put(R.id.view_pager,4);
  }

  public TabPagerBinding(DataBindingComponent bindingComponent, View layoutRoot) {
    this(bindingComponent, layoutRoot, mapBindings(bindingComponent, layoutRoot, 5, INCLUDES, ID_MAP));
  }

  private TabPagerBinding(DataBindingComponent bindingComponent, View layoutRoot, Object[] bindings) {
    // Argument order follows the base constructor: indicator (slot 3), pos (slot 2), toolbar (slot
    // 1), layoutRoot, then pager (slot 4).
    super(bindingComponent, layoutRoot, (MagicIndicator) bindings[3], (View) bindings[2], (ToolbarDetailBinding) bindings[1], (ConstraintLayout) bindings[0], (ViewPager2) bindings[4]);
    // the included toolbar binding points back to this containing binding
    ViewDataBinding binding = toolbar;
    if (binding != null) {
      setContainedBinding(binding);
    }
    this.layoutRoot.setTag(null);
    layoutRoot.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending for this binding too.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Own flags are cleared first, then the included toolbar runs its own pass.
    synchronized (this) {
        dirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    // Invalidates the toolbar as well, so a full rebind covers both layouts.
    toolbar.invalidateAll();  requestRebind();
  }
}
