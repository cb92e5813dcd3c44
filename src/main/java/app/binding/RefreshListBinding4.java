/*
 * Concrete binding for a pull-to-refresh list screen with an included toolbar_detail. The public
 * constructor maps five slots, with the root at 0 and the include's binding at 1. The private
 * constructor passes the view at slot 2, the refresh layout, the list and the include to the
 * superclass. After that call it registers emptyBinding as contained, and the three flag methods
 * act on this binding's own flag and then on emptyBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding4 extends RefreshListBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{com.pelsara.mogi.R.layout.toolbar_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.pullToRefresh, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rvData, 4);
    }

    public RefreshListBinding4(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    // Takes the views of the layout, mapped once.
    private RefreshListBinding4(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (View) bindings[2], (SwipeRefreshLayout) bindings[3], (RecyclerView) bindings[4], (ToolbarDetailBinding) bindings[1], (ConstraintLayout) bindings[0]);

        mDirtyFlags = -1L;
        // Registering it routes its rebind requests through this binding, which is why
        // executeBindings runs it explicitly.
        if (emptyBinding != null) {
            setContainedBinding(emptyBinding);
        }
        rootLayout.setTag(null);
        view.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(emptyBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (emptyBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 marks this binding as invalidated, and emptyBinding is invalidated before the
            // rebind is requested so both update in the same pass.
            mDirtyFlags = 2L;
        }
        emptyBinding.invalidateAll();
        requestRebind();
    }

}
