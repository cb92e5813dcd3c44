/*
 * Binds the product list screen layout, which includes a toolbar layout and an empty-state layout
 * as child bindings. The constructor maps 11 slots and passes the search field, the add button,
 * the loading views, the refresh container, the list view, the root and both child bindings to the
 * superclass. It also registers both children as contained. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own flag first, then the toolbar, then the
 * empty-state binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ProductListBinding5 extends SearchListBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 includes two layouts: the toolbar's binding goes into slot 1 and the
        // empty-state binding into slot 2, leaving slots 3 to 10 for plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_detail", "view_empty"},
            new int[] {1, 2},
            new int[] {com.pelsara.mogi.R.layout.toolbar_detail, com.pelsara.mogi.R.layout.view_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etSearch, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btCategory, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.pullToRefresh, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.veilRecyclerView, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.progressBar, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.fabAdd, 10);
    }

    /**
     * -1 keeps the binding pending until the first pass. invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ProductListBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProductListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. The search field at slot 4 comes first
        // and the empty-state binding at slot 2 comes last.
        super(bindingComponent, root
            , (AppCompatEditText) bindings[4], (FloatingActionButton) bindings[10], (View) bindings[3], (ProgressBar) bindings[9], (SwipeRefreshLayout) bindings[6], (ToolbarDetailBinding) bindings[1], (VeilRecyclerFrameView) bindings[8], (ConstraintLayout) bindings[0], (TextRowBinding) bindings[2]
            );
        // The included toolbar and empty-view bindings report to this binding.
        ViewDataBinding binding = toolbarInclude;
        if (binding != null) {
            // Contained child bindings route their rebind requests through this binding, so one
            // scheduled pass covers all three.
            setContainedBinding(binding);
        }
        // Clears the layout marker tag on the root layout after mapping has used it.
        this.layoutRoot.setTag(null);
        ViewDataBinding binding1 = emptyViewInclude;
        if (binding1 != null) {
            setContainedBinding(binding1);
        }
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets a single bit, 0x4. Any nonzero value counts as pending until executeBindings
            // resets it to 0.
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated along with this binding, so a full refresh reaches every
        // included layout.
        toolbarInclude.invalidateAll();
        emptyViewInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        // The checks short-circuit: the empty-state binding is only asked when neither this flag
        // nor the toolbar reports pending work.
        if (emptyViewInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the children in a fixed order, toolbar first and then the empty-state view, after
        // this binding's own flag is cleared.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(emptyViewInclude);
    }
}
