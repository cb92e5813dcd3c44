/*
 * Binds a store screen with a header, search field, pull-to-refresh list, progress bar and add
 * button across 16 view slots. It also holds an included empty-state layout with its own binding,
 * which the constructor registers with this one. invalidateAll dirties both before requesting a
 * rebind, and executeBindings clears this binding's flags and then runs the child's bindings.
 * hasPendingBindings is true when either side is dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class StoreDetailBindingImpl
extends FabListBaseBinding {
    /**
     * Allocates sixteen slots, matching the count passed to mapBindings. The view_empty include
     * inside slot 0 gets slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds;
    // 2 = full invalidate, 0 = nothing pending
    public long mDirtyFlags;

    static {
        includedLayouts.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{R.layout.view_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pos, 2);
        sViewsWithIds.put(R.id.formToko, 3);
        sViewsWithIds.put(R.id.ivToko, 4);
        sViewsWithIds.put(R.id.tvTokoName, 5);
        sViewsWithIds.put(R.id.tvTitleScreen, 6);
        sViewsWithIds.put(R.id.tvTitle2, 7);
        sViewsWithIds.put(R.id.ivIlustrate, 8);
        sViewsWithIds.put(R.id.etSearch, 9);
        sViewsWithIds.put(R.id.pullToRefresh, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.viewScrollViewContent, 12);
        sViewsWithIds.put(R.id.veilRecyclerView, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.fabAdd, 15);
    }

    public StoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, StoreDetailBindingImpl.mapBindings(bindingComponent, view, 16, includedLayouts, sViewsWithIds));
    }

    private StoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is cast only to View, and slot 12 to LinearLayout. The argument order follows the
        // FabListBaseBinding constructor, so the search field from slot 9 comes first.
        super(bindingComponent, view, (AppCompatEditText)bindings[9], (FloatingActionButton)bindings[15], (ConstraintLayout)bindings[3], (ImageView)bindings[4], (View)bindings[2], (ProgressBar)bindings[14], (SwipeRefreshLayout)bindings[10], (TextView)bindings[5], (VeilRecyclerFrameView)bindings[13], (ConstraintLayout)bindings[0], (TextRowBinding)bindings[1], (LinearLayout)bindings[12]);
        this.mDirtyFlags = -1L;
        this.layoutSecond.setTag(null);
        ViewDataBinding binding = this.includedBinding;
        if (binding != null) {
            // Links the included binding to this one, so its rebind requests are handed up here.
            setContainedBinding(binding);
        }
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag word is reset, because this screen binds no variables of its own.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0.
        if (this.includedBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Runs before requestRebind, so the scheduled pass sees the child as dirty too.
        this.includedBinding.invalidateAll();
        this.requestRebind();
    }
}
