/*
 * Binds a searchable, pull-to-refresh list screen whose root contains an included empty-state
 * layout with its own binding. The constructor registers that child binding with this one, and
 * invalidateAll dirties both and requests a rebind. executeBindings clears this binding's flags
 * and then runs the child's bindings. hasPendingBindings reports true if either binding is dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ProductListBindingImpl2
extends VeilListBaseBinding {
    /**
     * Allocates nine slots. Index 0 in setIncludes places the include inside the root view, and
     * its binding goes into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;
    // 2 = full invalidate, 0 = nothing pending
    public long mDirtyFlags;

    static {
        includedLayouts.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{R.layout.view_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.btCategory, 3);
        sViewsWithIds.put(R.id.pullToRefresh, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.veilRecyclerView, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.fabAdd, 8);
    }

    public ProductListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ProductListBindingImpl2.mapBindings(bindingComponent, view, 9, includedLayouts, sViewsWithIds));
    }

    private ProductListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatEditText)bindings[2], (ProgressBar)bindings[7], (SwipeRefreshLayout)bindings[4], (NestedScrollView)bindings[5], (VeilRecyclerFrameView)bindings[6], (ConstraintLayout)bindings[0], (TextRowBinding)bindings[1]);
        this.mDirtyFlags = -1L;
        this.layoutRoot.setTag(null);
        ViewDataBinding binding = this.includedBinding;
        if (binding != null) {
            // Registers this binding as the child's container, so the child's rebind requests are
            // routed here.
            setContainedBinding(binding);
        }
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs after the flags are cleared, and gives the empty-state binding its chance to apply
        // its own pending changes.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Only consulted when this binding's own flags are 0.
        if (this.includedBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the child before the rebind request, so the coming pass finds both bindings
        // dirty.
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }
}
