/*
 * Binds a product-search layout into ProductAssignBinding. mapBindings fills seventeen slots, with
 * the toolbar_detail include nested in slot 0's view and the view_empty include in slot 1's, and
 * the constructor casts them into the superclass. Two included bindings are registered as
 * children, so the invalidate, pending and execute overrides act on this binding's flag, then the
 * toolbar, then the empty view, in that order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ProductSearchBinding2 extends ProductAssignBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(0, 
            new String[] {"toolbar_detail"},
            new int[] {2},
            new int[] {R.layout.toolbar_detail});
        // A second setIncludes call is needed because this include sits in a different parent
        // view, slot 1, and its binding lands in slot 3.
        INCLUDES.setIncludes(1, 
            new String[] {"view_empty"},
            new int[] {3},
            new int[] {R.layout.view_empty});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Id slots start at 4, after the two include parents and the two included bindings in
        // slots 0 to 3.
        VIEWS_WITH_IDS.put(R.id.pos, 4);
        VIEWS_WITH_IDS.put(R.id.formCategory, 5);
        VIEWS_WITH_IDS.put(R.id.spinnerCategory, 6);
        VIEWS_WITH_IDS.put(R.id.etSearch, 7);
        VIEWS_WITH_IDS.put(R.id.pullToRefresh, 8);
        VIEWS_WITH_IDS.put(R.id.scrollView, 9);
        VIEWS_WITH_IDS.put(R.id.veilRecyclerView, 10);
        VIEWS_WITH_IDS.put(R.id.progressBar, 11);
        VIEWS_WITH_IDS.put(R.id.fabAdd, 12);
        VIEWS_WITH_IDS.put(R.id.bottomView, 13);
        VIEWS_WITH_IDS.put(R.id.tvTitle1, 14);
        VIEWS_WITH_IDS.put(R.id.tvTotal, 15);
        VIEWS_WITH_IDS.put(R.id.btDone, 16);
    }

    public ProductSearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    // bindings holds the mapped views, indexed as in INCLUDES and VIEWS_WITH_IDS
    private ProductSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order. Slots 0 and 1 are the two include
        // parents, and slot 3 is cast to TextRowBinding. Slots 9 and 13 are found but not passed
        // on.
        super(bindingComponent, root, (AppCompatButton) bindings[16], (AppCompatEditText) bindings[7],
                (FloatingActionButton) bindings[12], (ConstraintLayout) bindings[5], (View) bindings[4],
                (ProgressBar) bindings[11], (SwipeRefreshLayout) bindings[8], (AppCompatSpinner) bindings[6],
                (ToolbarDetailBinding) bindings[2], (TextView) bindings[14], (TextView) bindings[15],
                (VeilRecyclerFrameView) bindings[10], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[0], (TextRowBinding) bindings[3]);
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            setContainedBinding(binding);
        }

        // Both include parents get their tags cleared after mapBindings has read them, so the
        // slots already found stay as they are.
        this.layoutBottom.setTag(null);
        this.layoutTop.setTag(null);
        ViewDataBinding binding1 = this.emptyView;
        if (binding1 != null) {
            // The empty view also becomes a child of this binding, so its rebind requests route
            // through here like the toolbar's.
            setContainedBinding(binding1);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings writes 0.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        // Reached only when neither this flag nor the toolbar reports pending work, so the empty
        // view is the last thing checked.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flag first means an invalidation during either child pass sets it again and
        // is not lost.
        executeBindingsOn(toolbar);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
