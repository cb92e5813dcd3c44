/*
 * Binds the about screen's layout. A static id table sends each view to a slot in a 17-entry
 * array, and mapBindings fills that array from the inflated view tree. The constructor then passes
 * the typed views to the superclass. The included toolbar layout has its own binding in slot 1,
 * and all three binding methods forward to it. mDirtyFlags is the shared state: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class AboutBinding extends CardItemBinding {
  /**
   * Only the root in slot 0 has an include: toolbar_detail, whose binding goes in slot 1. The size
   * 17 equals the count given to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 2 to 16 come from here. For example, tvVersion goes to slot 5, which the private
   * constructor casts to TextView and passes to the superclass.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_detail"},
            new int[] {1},
            new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 2);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvText, 3);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvVersionTitle, 4);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvVersion, 5);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvCopyright, 6);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvCopyrightYear, 7);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvContact, 8);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvSyarat, 9);
    sViewsWithIds.put(com.pelsara.mogi.R.id.btWeb, 10);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivCardFb, 11);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivFb, 12);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivCardIg, 13);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivIg, 14);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivCardTiktok, 15);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivTiktok, 16);
  }

  /**
   * Starting at -1 sets every bit, so work counts as pending before any bind. The constructor's
   * invalidateAll then lowers it to 2.
   */
  public long mDirtyFlags = -1L;

  public AboutBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private AboutBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // If a slot holds a view of another type, this cast throws ClassCastException. Slot numbers
    // must stay in step with sViewsWithIds.
    super(bindingComponent, root,
        (AppCompatButton) bindings[10],
        (MaterialCardView) bindings[11],
        (MaterialCardView) bindings[13],
        (MaterialCardView) bindings[15],
        (View) bindings[2],
        (ToolbarDetailBinding) bindings[1],
        (TextView) bindings[9],
        (TextView) bindings[5],
        (ConstraintLayout) bindings[0]);
    // Views without a field are still type-checked
    final AppCompatImageView ivFb = (AppCompatImageView) bindings[12];
    final AppCompatImageView ivIg = (AppCompatImageView) bindings[14];
    final AppCompatImageView ivTiktok = (AppCompatImageView) bindings[16];
    final TextView tvContact = (TextView) bindings[8];
    final TextView tvCopyright = (TextView) bindings[6];
    final TextView tvCopyrightYear = (TextView) bindings[7];
    final TextView tvText = (TextView) bindings[3];
    final TextView tvVersionTitle = (TextView) bindings[4];
    final ViewDataBinding binding = this.includedLayout;
    if (binding != null) {
      setContainedBinding(binding);
    }
    // The root's mapping tag is cleared once mapBindings has read it. The dataBinding tag then
    // lets the library find this binding from the root view.
    this.rootLayout.setTag(null);
    root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    // The toolbar is invalidated too, so one requestRebind refreshes both bindings.
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includedLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // No variables are bound here, so a pass only clears the flags and runs the toolbar's pending
    // bindings.
    executeBindingsOn(includedLayout);
  }
}
