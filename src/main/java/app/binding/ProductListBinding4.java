/*
 * Binds a product list screen: date range fields, a search box, a category button, a
 * pull-to-refresh list with a loading veil, a progress bar and an add button, plus an included
 * empty-state layout. No data is written to views; the work is keeping the included binding in
 * step. That binding is registered as contained in the constructor, reset in invalidateAll(),
 * counted in hasPendingBindings() and run from executeBindings() after this binding's own flags
 * are cleared.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class ProductListBinding4 extends AbstractProductListBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Thirteen slots in all. setIncludes(0, ...) says the root at slot 0 contains view_empty,
    // whose binding fills slot 1, which is why the id table starts at 2.
    sIncludes = new IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"view_empty"},
        new int[] {1},
        new int[] {R.layout.view_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDateStart, 2);
    sViewsWithIds.put(R.id.etDateStart, 3);
    sViewsWithIds.put(R.id.tvDateEnd, 4);
    sViewsWithIds.put(R.id.etDateEnd, 5);
    sViewsWithIds.put(R.id.etSearch, 6);
    sViewsWithIds.put(R.id.btCategory, 7);
    sViewsWithIds.put(R.id.pullToRefresh, 8);
    sViewsWithIds.put(R.id.scrollView, 9);
    sViewsWithIds.put(R.id.veilRecyclerView, 10);
    sViewsWithIds.put(R.id.progressBar, 11);
    sViewsWithIds.put(R.id.fabAdd, 12);
  }

  public ProductListBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ProductListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The three EditTexts go in as slots 6, 3 and 5: the search box (etSearch), the start date
    // and the end date. They share a type, so only this order keeps each on its intended field.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
        , (android.widget.ProgressBar) bindings[11]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[9]
        , (com.skydoves.androidveil.VeilRecyclerFrameView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (app.binding.TextRowBinding) bindings[1]
        );
    contentLayout.setTag(null);
    // Registering the included binding makes this binding its parent; the check skips that step
    // when slot 1 came back null.
    ViewDataBinding binding = emptyViewBinding;
    if (binding != null) {
      setContainedBinding(binding);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included binding is reset together with this one, so hasPendingBindings() below reports pending work
    // until both are cleared.
    emptyViewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports true even when this binding's own flags are 0 but the empty-state binding still has
    // work.
    if (emptyViewBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(emptyViewBinding);
  }
}
