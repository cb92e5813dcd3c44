/*
 * Concrete binding for a list layout with an image, a name text, a search input, a refresh layout,
 * a scroll view, a veil recycler, a progress bar, an add button and an included empty view. The
 * public constructor maps the tree once into a 15-slot array, and the private one casts the slots
 * into the base binding and registers the included binding. mDirtyFlags, guarded by this, tracks
 * pending work, and each binding method also acts on the included empty-view binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class StoreListBinding extends FabListBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includeLayouts =
      new ViewDataBinding.IncludedLayouts(15);
  public static final SparseIntArray viewIdMap;
  static {
    // The view in slot 0 contains the view_empty include, whose binding lands in slot 1; ids then
    // take slots 2 to 14, so fabAdd at 14 makes bindings[14] the FloatingActionButton argument.
    includeLayouts.setIncludes(
        0
        , new String[] {"view_empty"}
        , new int[] {1}
        , new int[] {com.pelsara.mogi.R.layout.view_empty});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(com.pelsara.mogi.R.id.pos, 2);
    viewIdMap.put(com.pelsara.mogi.R.id.formToko, 3);
    viewIdMap.put(com.pelsara.mogi.R.id.ivToko, 4);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTokoName, 5);
    viewIdMap.put(com.pelsara.mogi.R.id.titleView, 6);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitleScreen, 7);
    viewIdMap.put(com.pelsara.mogi.R.id.etSearch, 8);
    viewIdMap.put(com.pelsara.mogi.R.id.pullToRefresh, 9);
    viewIdMap.put(com.pelsara.mogi.R.id.scrollView, 10);
    viewIdMap.put(com.pelsara.mogi.R.id.viewScrollViewContent, 11);
    viewIdMap.put(com.pelsara.mogi.R.id.veilRecyclerView, 12);
    viewIdMap.put(com.pelsara.mogi.R.id.progressBar, 13);
    viewIdMap.put(com.pelsara.mogi.R.id.fabAdd, 14);
  }

  public long mDirtyFlags = -1L;

  public StoreListBinding(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, includeLayouts, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private StoreListBinding(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root,
        (AppCompatEditText) bindings[8],
        (FloatingActionButton) bindings[14],
        (ConstraintLayout) bindings[3],
        (ImageView) bindings[4],
        (View) bindings[2],
        (ProgressBar) bindings[13],
        (SwipeRefreshLayout) bindings[9],
        (TextView) bindings[5],
        (VeilRecyclerFrameView) bindings[12],
        (ConstraintLayout) bindings[0],
        (TextRowBinding) bindings[1],
        (LinearLayout) bindings[11]
        );
    this.layoutSecond.setTag(null);
    // Registers the included binding as contained, so its rebind requests go through this binding;
    // the null check guards only this call.
    if (this.includedBinding != null) {
      setContainedBinding(this.includedBinding);
    }
    root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(includedBinding);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    // Invalidates the included binding as well, so its views are rebound in the same pass that
    // executeBindingsOn triggers.
    this.includedBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding alone makes this binding report pending, even when its
    // own flags are 0.
    if (this.includedBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

}
