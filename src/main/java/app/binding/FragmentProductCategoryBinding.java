/*
 * Binds a product category list layout that includes view_empty. Through INCLUDES, mapBindings
 * creates the included layout's own binding in slot 1, and VIEW_IDS places views in slots 2 to 7.
 * The superclass receives the included binding as emptyState. invalidateAll dirties both bindings,
 * executeBindings runs the child's pass after clearing its own flag, and hasPendingBindings
 * reports true if either one is dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class FragmentProductCategoryBinding extends ListFabBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Sized to the eight binding slots. setIncludes records that the view in slot 0 holds one
        // view_empty include, whose binding goes into slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{com.pelsara.mogi.R.layout.view_empty});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.etSearch, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.pullToRefresh, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.scrollView, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.veilRecyclerView, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.progressBar, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.fabAdd, 7);
    }
    public long mDirtyFlags;

    public FragmentProductCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private FragmentProductCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (androidx.appcompat.widget.AppCompatEditText) bindings[2],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7],
                (ProgressBar) bindings[6],
                (SwipeRefreshLayout) bindings[3],
                (VeilRecyclerFrameView) bindings[5],
                (ConstraintLayout) bindings[0],
                (TextRowBinding) bindings[1]
        );
        this.mDirtyFlags = -1;

        this.rootLayout.setTag(null);
        if (this.emptyState != null) {
            // Links the included binding to this one, so that its rebind requests go through this
            // binding.
            setContainedBinding(this.emptyState);
        }
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs after the parent flag is cleared and outside the lock, so the child's pending
        // changes are applied in the same pass.
        executeBindingsOn(this.emptyState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; this returns true when the child still has work even though
        // this binding's own flag is 0.
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child is invalidated before requestRebind, so the scheduled pass finds it dirty.
        this.emptyState.invalidateAll();
        requestRebind();
    }
}
