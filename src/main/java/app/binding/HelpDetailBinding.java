/*
 * Binds the help-detail layout: mapBindings fills a ten-slot array, chosen slots go to the
 * superclass, and the included toolbar binding becomes a child. One dirty-flag field marks a
 * pending rebind. invalidateAll sets it and forwards to the toolbar, hasPendingBindings checks
 * both, and executeBindings clears it and runs the toolbar's pass, binding nothing of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class HelpDetailBinding extends AbstractWebViewBinding {
  /**
   * Ten slots: 0 is the root, 1 is the included toolbar, and 2 to 9 are the id-mapped views below;
   * the same 10 is passed to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pos, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.viewHelping, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.c, 6);
    sViewsWithIds.put(R.id.ivHelping, 7);
    sViewsWithIds.put(R.id.ivNotHelping, 8);
    sViewsWithIds.put(R.id.viewEmpty, 9);
  }

  /**
   * Starts with every bit set, so the binding counts as dirty; the constructor's invalidateAll
   * then narrows it to 0x2, which is still nonzero.
   */
  public long mDirtyFlags = -1L;

  public HelpDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private HelpDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (ImageView) bindings[7], (ImageView) bindings[8], (ToolbarDetailBinding) bindings[1],
        (ConstraintLayout) bindings[0], (WebView) bindings[3]
        );
    // the included data binding is driven by this one
    if (data != null) {
      setContainedBinding((ToolbarDetailBinding) data);
    }
    // Clears this view's tag once mapBindings no longer needs it to find the view.
    layout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    ((ToolbarDetailBinding) data).invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (((ToolbarDetailBinding) data).hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Cleared before the data runs, so an invalidation that arrives during that pass stays
      // set for the next one.
      mDirtyFlags = 0;
    }
    executeBindingsOn((ToolbarDetailBinding) data);
  }
}
