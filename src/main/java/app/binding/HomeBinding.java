/*
 * Binds the home screen. An 8-slot array holds the root, the included tab_menu binding in slot 1
 * and six views from the id table. The constructor passes the root, the tab binding and three of
 * those views to the superclass, with null for the rest. The three binding methods track
 * mDirtyFlags under the lock and forward each step to the tab binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeBinding extends MainScreenBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes tab_menu, whose binding lands in slot 1. The size 8 matches the
    // mapBindings count.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"tab_menu"},
            new int[] {1},
            new int[] {com.pelsara.mogi.R.layout.tab_menu});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pelsara.mogi.R.id.navFragment, 2);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivLogo, 3);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivNotif, 4);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvNotifCount, 5);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivProfile, 6);
    sViewsWithIds.put(com.pelsara.mogi.R.id.bottomBar, 7);
  }

  public long mDirtyFlags = -1L;

  public HomeBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HomeBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Six null arguments fill the superclass parameters that no slot maps to. Slots 7, 3 and 2 are
    // cast below but never passed on.
    super(bindingComponent, root, null, null,
        (ImageView) bindings[4],
        (CircleImageView) bindings[6],
        null,
        (TabMenuBinding) bindings[1],
        null,
        (TextView) bindings[5],
        (ConstraintLayout) bindings[0],
        null, null);
    // Views without a field are still type-checked
    final ImageView bottomBar = (ImageView) bindings[7];
    final ImageView ivLogo = (ImageView) bindings[3];
    final FragmentContainerView navFragment = (FragmentContainerView) bindings[2];
    final ViewDataBinding binding = this.includedHeader;
    if (binding != null) {
      setContainedBinding(binding);
    }
    this.contentLayout.setTag(null);
    root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 4 is this class's single invalidate bit. The constructor's invalidateAll lowers the
        // initial -1 to it.
        mDirtyFlags = 4L;
    }
    includedHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the tab menu binding counts as pending here too.
    if (includedHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // A pass clears this binding's flags and then runs whatever the tab binding has pending.
    executeBindingsOn(includedHeader);
  }
}
