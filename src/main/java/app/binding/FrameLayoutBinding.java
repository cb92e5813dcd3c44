/*
 * Binds a layout made of a single FrameLayout with no data expressions, keeping only a dirty flag.
 * invalidateAll() sets that flag, executeBindings() clears it and hasPendingBindings() reads it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class FrameLayoutBinding extends SingleViewBinding {
  /**
   * Starts at -1 so the first hasPendingBindings() reports pending work.
   */
  public long dirtyFlags = -1;

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  public FrameLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for one slot with no include or ID tables, so slot 0 is the root
    // FrameLayout, handed to SingleViewBinding as its content.
    super(bindingComponent, root,
        (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    ((FrameLayout) this.content).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
