/*
 * Binds a search list layout whose slots hold etSearch, btCategory, pullToRefresh, scrollView,
 * veilRecyclerView and fabAdd, with view_empty included in slot 1. Six of the eight slots reach
 * the superclass: the search field, the add button, the refresh layout, the recycler, the root and
 * the include's binding, which becomes a child. The three overrides mirror one flag onto that
 * child: they invalidate both, report either one as dirty, and clear the flag before running the
 * child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ProductSearchScrollBinding extends AbstractSearchListBinding {
  /**
   * Eight slots: root 0, include 1, and six ids at 2 to 7.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{R.layout.view_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etSearch, 2);
    sViewsWithIds.put(R.id.btCategory, 3);
    sViewsWithIds.put(R.id.pullToRefresh, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.veilRecyclerView, 6);
    sViewsWithIds.put(R.id.fabAdd, 7);
  }

  public long mDirtyFlags = -1L;

  public ProductSearchScrollBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ProductSearchScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts fix each slot's type, so a view of another type in that slot fails here with a
    // ClassCastException during construction.
    super(bindingComponent, root,
        (AppCompatEditText) bindings[2], (FloatingActionButton) bindings[7], (SwipeRefreshLayout) bindings[4]
        , (VeilRecyclerFrameView) bindings[6], (ConstraintLayout) bindings[0], (TextRowBinding) bindings[1]
        );
    layoutContent.setTag(null);
    // the included layout's binding is driven by this one
    if (viewEmpty != null) {
      setContainedBinding(viewEmpty);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    viewEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (viewEmpty.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Only the include has bindings to run, so this pass clears the flag and delegates.
    executeBindingsOn(viewEmpty);
  }
}
