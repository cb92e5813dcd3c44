/*
 * Concrete binding for a layout made of a constraint layout, an included detail toolbar and a
 * recycler view. The public constructor maps the view tree once into a three-slot array, and the
 * private one casts each slot into the base binding. mDirtyFlags, guarded by this, marks pending
 * work, and invalidateAll, executeBindings and hasPendingBindings each also act on the included
 * toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailListBinding extends ListWithToolbarBinding {

  public static final ViewDataBinding.IncludedLayouts includeLayouts =
      new ViewDataBinding.IncludedLayouts(3);
  public static final SparseIntArray viewIdMap;
  static {
    // The view in slot 0 contains the toolbar_detail include, whose binding goes into slot 1;
    // rvData is found by id and takes slot 2, so bindings[2] is cast to RecyclerView below.
    includeLayouts.setIncludes(
        0
        , new String[] {"toolbar_detail"}
        , new int[] {1}
        , new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(com.pelsara.mogi.R.id.rvData, 2);
  }

  public long mDirtyFlags = -1L;

  public DetailListBinding(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, includeLayouts, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private DetailListBinding(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root,
        (RecyclerView) bindings[2],
        (ToolbarDetailBinding) bindings[1],
        (ConstraintLayout) bindings[0]
        );
    if (this.toolbar != null) {
      setContainedBinding(this.toolbar);
    }
    this.rootLayout.setTag(null);
    root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value reads as pending; 2 is set here, and only executeBindings returns it
        // to 0.
        mDirtyFlags = 2;
    }
    this.toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

}
