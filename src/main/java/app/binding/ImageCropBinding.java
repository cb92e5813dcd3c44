/*
 * Binds a crop screen layout whose views receive no data, so a binding pass only clears the dirty
 * flag. The constructor maps views into slots, tags the root with this binding and marks a pass
 * pending, and the three overrides share mDirtyFlags under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class ImageCropBinding extends ItemBindingBase {
  /**
   * Maps each view id to its slot in the array mapBindings() builds. Slot 0 is the root, so slots
   * 1 to 6 need an array of seven.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Field initializers run after the base constructor returns, so during that constructor this
   * field still reads 0. The -1 lasts only until this constructor's invalidateAll() replaces it
   * with 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backBtn, 1);
    sViewsWithIds.put(R.id.saveBtn, 2);
    sViewsWithIds.put(R.id.canhubLogo, 3);
    sViewsWithIds.put(R.id.rotateText, 4);
    sViewsWithIds.put(R.id.expectedImageSize, 5);
    sViewsWithIds.put(R.id.cropImageView, 6);
  }

  public ImageCropBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ImageCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this object later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() clears it.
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
