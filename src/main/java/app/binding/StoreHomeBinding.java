/*
 * Binds a store home screen: a store header with image, name and title text, a tab indicator and a
 * ViewPager2, all in a root ConstraintLayout. No data is bound; the constructor hands the eight
 * mapped views to the base class and marks a pass pending, and executeBindings() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class StoreHomeBinding extends AbstractTabPagerBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id pos takes slot 1 and is passed on as a plain View.
    sViewsWithIds.put(R.id.pos, 1);
    sViewsWithIds.put(R.id.formToko, 2);
    sViewsWithIds.put(R.id.ivToko, 3);
    sViewsWithIds.put(R.id.tvTokoName, 4);
    sViewsWithIds.put(R.id.tvTitleScreen, 5);
    sViewsWithIds.put(R.id.magic_indicator, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
  }

  public StoreHomeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private StoreHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The title text (slot 5) goes before the name text (slot 4). Both are TextViews, so this
    // order alone decides which field gets which, and the same holds for the two ConstraintLayouts
    // at slots 2 and 0.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        );
    contentLayout.setTag(null);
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
