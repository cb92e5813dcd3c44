/*
 * Holds the views of a list screen whose root layout contains an included empty-state layout, and
 * passes binding work on to that included binding. The constructor maps the views, registers the
 * include as a child, stores this binding on the root view and marks it dirty. The three overrides
 * then handle the own dirtyFlags under the lock and repeat the same step on loadingInclude.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProductListBinding7 extends ToolbarContainerBinding{

    /**
     * Sized to the eight binding slots; the include is declared in the view at slot 0 and stored
     * at slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        includes.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{com.pelsara.mogi.R.layout.view_empty});
        viewIds = new SparseIntArray();
        viewIds.put(com.pelsara.mogi.R.id.etSearch, 2);
        viewIds.put(com.pelsara.mogi.R.id.btCategory, 3);
        viewIds.put(com.pelsara.mogi.R.id.pullToRefresh, 4);
        viewIds.put(com.pelsara.mogi.R.id.scrollView, 5);
        viewIds.put(com.pelsara.mogi.R.id.veilRecyclerView, 6);
        viewIds.put(com.pelsara.mogi.R.id.fabAdd, 7);
    }

    public ProductListBinding7(DataBindingComponent bindingComponent, View root) {
        // Example: mapBindings returns 8 slots, with 0 the root, 1 the empty-state binding and 2
        // to 7 from viewIds, so etSearch lands at 2 and fabAdd at 7; only slots 0 and 1 go to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    // Takes the views already looked up from the inflated layout
    private ProductListBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (TextRowBinding) bindings[1]
        );
        this.rootLayout.setTag(null);
        ViewDataBinding binding = this.loadingInclude;
        if (binding != null) {
            // Makes the included binding a child of this one.
            setContainedBinding(binding);
        }
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Lets the included empty-state binding run its own pending work in this pass.
        executeBindingsOn(loadingInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // The include counts as pending even when this binding's own flags are 0.
        if(loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Sets only bit 0x2, then resets loadingInclude before requestRebind() runs.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        loadingInclude.invalidateAll();
        requestRebind();
    }
}
