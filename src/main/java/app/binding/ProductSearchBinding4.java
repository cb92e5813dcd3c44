/*
 * Binds a searchable list screen with two included layouts. mapBindings fills 11 slots: the root
 * at 0, the toolbar binding at 1, the empty-state binding at 2, and the VIEW_IDS views at 3 to 10.
 * The screen has no expressions of its own. Its single dirty bit, 0x4, only marks a pending pass,
 * and each pass, invalidation and pending check is passed on to both child bindings.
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
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ProductSearchBinding4 extends PullListBaseBinding {

    // Included layouts: toolbar at index 1, empty view at index 2.
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // The size 11 must match the count passed to mapBindings, and the highest index used,
        // 10, must stay below it.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(0, new String[] {"toolbar_detail", "view_empty"}, new int[] {1, 2}, new int[] {R.layout.toolbar_detail, R.layout.view_empty});
    }
    // View id -> index in the bindings array.
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pos, 3);
        VIEW_IDS.put(R.id.etSearch, 4);
        VIEW_IDS.put(R.id.btCategory, 5);
        VIEW_IDS.put(R.id.pullToRefresh, 6);
        VIEW_IDS.put(R.id.scrollView, 7);
        VIEW_IDS.put(R.id.veilRecyclerView, 8);
        VIEW_IDS.put(R.id.progressBar, 9);
        VIEW_IDS.put(R.id.fabAdd, 10);
    }

    public long dirtyFlags;
    public ProductSearchBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, bindings(bindingComponent, view));
    }
    private ProductSearchBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow PullListBaseBinding's parameter order; the empty-state binding from
        // slot 2 goes last.
        super(bindingComponent, view, (AppCompatEditText) bindings[4]
            , (FloatingActionButton) bindings[10]
            , (View) bindings[3]
            , (ProgressBar) bindings[9]
            , (SwipeRefreshLayout) bindings[6]
            , (ToolbarDetailBinding) bindings[1]
            , (VeilRecyclerFrameView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextRowBinding) bindings[2]
            );
        this.dirtyFlags = 0xffffffffffffffffL;
        // Each include is registered as a contained binding only if the layout produced it.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // Clears the root's mapping tag. The binding itself is stored under R.id.dataBinding only
        // after both children are registered.
        this.layoutRoot.setTag(null);
        if (emptyBinding != null) {
            setContainedBinding(emptyBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent bindingComponent, View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // Children run in order, toolbar first and then the empty view, inside this binding's
        // pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(emptyBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child makes this binding pending too, so the check stays true
        // until both children have run.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 also drops the other bits left from the constructor's all-ones
                // value.
                dirtyFlags = 0x4L;
        }
        // Invalidating both children means the next pass refreshes the whole screen, not just this
        // binding's flag.
        toolbarBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }
}
