/*
 * Binds a list screen whose only id-mapped view is rvData in slot 1, with the root layout in slot
 * 0 passed to the superclass. It has no includes, so hasPendingBindings and executeBindings look
 * only at the one dirty-flag field. invalidateAll sets that field to 0x1 and executeBindings
 * resets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class ListDataBinding extends ContainerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rvData, 1);
  }

  public long mDirtyFlags = -1L;

  public ListDataBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 plus rvData at 1; the null means there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ListDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (ConstraintLayout) bindings[0]
        );
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
