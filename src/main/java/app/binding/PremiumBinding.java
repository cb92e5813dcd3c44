/*
 * Binds the premium screen: mapBindings fills an eleven-slot array from the root, nine id-mapped
 * views and the included toolbar, and the constructor hands nine of those slots to the superclass.
 * The toolbar binding is made a child. invalidateAll and hasPendingBindings forward to it, and
 * executeBindings clears this binding's flag and runs only the toolbar's pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class PremiumBinding extends AbstractButtonBinding {
  /**
   * Eleven slots: root 0, toolbar include 1, and ids 2 to 10; mapBindings gets the same count.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pos, 2);
    sViewsWithIds.put(R.id.tvTitleScreen, 3);
    sViewsWithIds.put(R.id.viewPremium, 4);
    sViewsWithIds.put(R.id.viewContent, 5);
    sViewsWithIds.put(R.id.ivIlustrate, 6);
    sViewsWithIds.put(R.id.tvTitle1, 7);
    sViewsWithIds.put(R.id.tvNoPremium, 8);
    sViewsWithIds.put(R.id.tvValid, 9);
    sViewsWithIds.put(R.id.btLangganan, 10);
  }

  public long mDirtyFlags = -1L;

  public PremiumBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order: the button from slot 10
    // comes first and the root from slot 0 comes last.
    super(bindingComponent, root,
        (AppCompatButton) bindings[10], (View) bindings[2], (ToolbarDetailBinding) bindings[1]
        , (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[9]
        , (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0]);
    // the included toolbar binding is driven by this one
    if (toolbar != null) {
      setContainedBinding(toolbar);
    }
    layoutFooter.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs last, so the toolbar is already a child when the first rebind is requested.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
}
