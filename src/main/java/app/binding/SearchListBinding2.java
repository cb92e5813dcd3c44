/*
 * Binds a searchable list screen whose root includes view_empty. The search field, add button,
 * refresh layout, list view, root and include are handed to RefreshListBinding2, and the scroll
 * view is only type-checked. Having no variables, the binding cycle clears its own flag and
 * forwards each call to loadingInclude, so the included layout's pending work, status and
 * invalidation follow this binding's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class SearchListBinding2 extends RefreshListBinding2 {

    /**
     * Root slot 0 includes view_empty, and its binding lands in slot 1; the 7 matches the array
     * size.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{R.layout.view_empty});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.etSearch, 2);
        sViewIds.put(R.id.pullToRefresh, 3);
        sViewIds.put(R.id.scrollView, 4);
        sViewIds.put(R.id.veilRecyclerView, 5);
        sViewIds.put(R.id.fabAdd, 6);
    }


    public SearchListBinding2(DataBindingComponent bindingComponent, View view) {
        // The 7 slots hold the root, the include's binding and the five ids mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewIds));
    }

    private SearchListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatEditText) bindings[2], (FloatingActionButton) bindings[6], (SwipeRefreshLayout)
                bindings[3], (VeilRecyclerFrameView) bindings[5], (ConstraintLayout)
                bindings[0], (TextRowBinding) bindings[1]);
        // Views without a field are still checked for their type.
        NestedScrollView scrollView = (NestedScrollView) bindings[4];
        this.contentLayout.setTag(null);
        if (loadingInclude != null) {
            // Makes the include a child of this binding before invalidateAll forwards to it.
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

        // Clearing the flag before running the include means a pass always ends with this
        // binding's flag at 0.
        executeBindingsOn(this.loadingInclude);
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The include's pending work keeps this binding pending, even after its own flag is
        // cleared.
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

        // Invalidating the include together with this binding makes the next pass refresh both.
        this.loadingInclude.invalidateAll();
        requestRebind();
    }

}
