/*
 * Binds a layout holding one logo image and one name text, passing both to the base class. No data
 * is written, so a pass just clears mDirtyFlags, and the flag set in the constructor keeps
 * hasPendingBindings() true until that pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class LogoNameBinding extends AbstractImageTextBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLogo, 1);
    sViewsWithIds.put(R.id.tvName, 2);
  }

  public LogoNameBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, with ivLogo and tvName at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private LogoNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the image first, then the text, matching slots 1 and 2.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
