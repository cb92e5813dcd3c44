/*
 * Wires a list screen layout with two included layouts, a toolbar and an empty view, into the
 * parent binding. mapBindings() uses sIncludes to build child bindings in slots 1 and 2, and
 * sViewsWithIds to fill slots 3-9. The constructor attaches each non-null child, clears one view's
 * binding tag and registers itself on the root. There are no variables of its own: invalidateAll()
 * marks this binding and both children dirty, hasPendingBindings() also asks both children, and
 * executeBindings() clears its flags and runs each child's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ProductListFragmentBinding extends ProductSearchLayoutBinding {

    /**
     * 10 is the slot count, matching the mapBindings() call. The include set is registered on the
     * view at slot 0, which contains both includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes =
                    new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(
            0, new String[]{"toolbar_detail", "view_empty"},
            new int[]{1, 2}, new int[]{R.layout.toolbar_detail,
                        R.layout.view_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pos, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.pullToRefresh, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.veilRecyclerView, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.fabAdd, 9);
    }

    public long mDirtyFlags = -1L;

    public ProductListFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private ProductListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatEditText) bindings[4]
                , (FloatingActionButton) bindings[9]
                , (View) bindings[3]
                , (ProgressBar) bindings[8]
                , (SwipeRefreshLayout) bindings[5]
                , (ToolbarDetailBinding) bindings[1]
                , (VeilRecyclerFrameView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextRowBinding) bindings[2]
        );
        // the included layouts point back to this binding
        ViewDataBinding toolbarDetailBinding = this.toolbarDetail;
        // setContainedBinding() makes the child route its rebind requests to this binding, so a
        // change inside the toolbar or empty view schedules a pass here.
        if (toolbarDetailBinding != null) {
            setContainedBinding(toolbarDetailBinding);
        }
        this.bottomView.setTag(null);
        ViewDataBinding viewEmptyBinding = this.viewEmpty;
        if (viewEmptyBinding != null) {
            setContainedBinding(viewEmptyBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flags, so a child with work keeps the
        // whole screen pending.
        if (toolbarDetail.hasPendingBindings()) {
            return true;
        }
        if (viewEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 rather than 0x2. Any nonzero value marks pending work, since
                // hasPendingBindings() only tests for zero.
                mDirtyFlags = 0x4L;
        }
        // Both includes are reset before requestRebind(), so a full rebind covers them too.
        toolbarDetail.invalidateAll();
        viewEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, because this binding has no expressions of its
            // own to evaluate.
            mDirtyFlags = 0;
        }
        // Each include gets executeBindingsOn() after this binding's own bits are cleared.
        executeBindingsOn(toolbarDetail);
        // executeBindingsOn() runs each child's pending bindings, the toolbar first and then the
        // empty view.
        executeBindingsOn(viewEmpty);
    }
}
