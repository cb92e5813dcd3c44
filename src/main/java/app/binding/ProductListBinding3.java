/*
 * Binds a list screen whose root includes a view_empty layout, handing the root and that included
 * binding to ToolbarContainerBinding. Own variables are absent, so each binding call on this class
 * also forwards to loadingInclude. executeBindings runs the include's pending work,
 * hasPendingBindings asks it, and invalidateAll invalidates it. The other views are found and
 * type-checked once in the constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ProductListBinding3 extends ToolbarContainerBinding {

    /**
     * Declares that root slot 0 includes view_empty, whose binding fills slot 1; the size 8
     * matches the mapBindings array.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{R.layout.view_empty});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.etSearch, 2);
        sViewIds.put(R.id.btCategory, 3);
        sViewIds.put(R.id.pullToRefresh, 4);
        sViewIds.put(R.id.scrollView, 5);
        sViewIds.put(R.id.veilRecyclerView, 6);
        sViewIds.put(R.id.fabAdd, 7);
    }


    public ProductListBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewIds));
    }

    private ProductListBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 arrives as the included layout's binding object, not as a view, which is why it
        // is cast to TextRowBinding.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (TextRowBinding) bindings[1]);
        // Views without a field are still checked for their type.
        AppCompatButton btCategory = (AppCompatButton) bindings[3];
        AppCompatEditText etSearch = (AppCompatEditText) bindings[2];
        FloatingActionButton fabAdd = (FloatingActionButton) bindings[7];
        SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) bindings[4];
        NestedScrollView scrollView = (NestedScrollView) bindings[5];
        VeilRecyclerFrameView veilRecyclerView = (VeilRecyclerFrameView) bindings[6];
        this.rootLayout.setTag(null);
        if (loadingInclude != null) {
            // Registers the include as a child of this binding before the first invalidateAll
            // reaches it.
            setContainedBinding(loadingInclude);
        }

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Clears only this binding's flag, then runs the include's pending work so both update in
        // the same pass.
        executeBindingsOn(this.loadingInclude);
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the include counts as pending here, even when this binding's own flag is
        // clear.
        if (this.loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // Invalidates the include too, so that the next executeBindingsOn rebinds it fully.
        this.loadingInclude.invalidateAll();
        requestRebind();
    }


}
