/*
 * Binds a list layout with a search field, a category button, pull-to-refresh, a veil
 * RecyclerView, an add button and an included view_empty layout. mapBindings fills seven slots,
 * and the constructor passes the button, refresh layout, recycler, root and the include's binding
 * to the superclass and makes that include a child. invalidateAll marks both the flag and the
 * include, hasPendingBindings checks both, and executeBindings clears the flag and then runs the
 * include.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ProductSearchBinding3 extends AbstractEmptyStateBinding {
  /**
   * Seven slots: root 0, view_empty include 1, and ids 2 to 6.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{R.layout.view_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etSearch, 2);
    sViewsWithIds.put(R.id.btCategory, 3);
    sViewsWithIds.put(R.id.pullToRefresh, 4);
    sViewsWithIds.put(R.id.veilRecyclerView, 5);
    sViewsWithIds.put(R.id.fabAdd, 6);
  }

  public long mDirtyFlags = -1L;

  public ProductSearchBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProductSearchBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds the view_empty include, cast to TextRowBinding and exposed as veilContent.
    super(bindingComponent, root,
        (FloatingActionButton) bindings[6], (SwipeRefreshLayout) bindings[4], (VeilRecyclerFrameView) bindings[5]
        , (ConstraintLayout) bindings[0], (TextRowBinding) bindings[1]);
    // Clears layoutRoot's tag once mapBindings has read it.
    layoutRoot.setTag(null);
    // the included layout's binding is driven by this one
    if (veilContent != null) {
      setContainedBinding(veilContent);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    veilContent.invalidateAll();
    // Schedules the pass that will call executeBindings; the flag and the child are already
    // marked, so that pass sees them.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (veilContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(veilContent);
  }
}
