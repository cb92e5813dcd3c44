package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

/**
 * Binds the list screen and its included view_empty layout, which is reached through
 * contentBinding.
 */
public final class ProductListBinding6 extends ListRefreshBinding {
    /**
     * It has nine slots, matching the 9 passed to mapBindings() in the public constructor.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeBindings =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(9);

    public static final SparseIntArray viewIdToKey;

    /**
     * With all bits set it counts as dirty. The constructor's call to invalidateAll() replaces this value with
     * 2.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1 belongs to the view_empty include. The private constructor casts bindings[1] to
        // TextRowBinding, so both places must change together.
        includeBindings.setIncludes(0, new String[]{"view_empty"}, new int[]{1},
                new int[]{com.pelsara.mogi.R.layout.view_empty});
        // Keys index the bindings array. Slot 0 is the root and slot 1 the include, so keys 2 to 8
        // fill the nine slots.
        viewIdToKey = new SparseIntArray();
        viewIdToKey.put(com.pelsara.mogi.R.id.etSearch, 2);
        viewIdToKey.put(com.pelsara.mogi.R.id.btCategory, 3);
        viewIdToKey.put(com.pelsara.mogi.R.id.pullToRefresh, 4);
        viewIdToKey.put(com.pelsara.mogi.R.id.scrollView, 5);
        viewIdToKey.put(com.pelsara.mogi.R.id.veilRecyclerView, 6);
        viewIdToKey.put(com.pelsara.mogi.R.id.progressBar, 7);
        viewIdToKey.put(com.pelsara.mogi.R.id.fabAdd, 8);
    }

    public ProductListBinding6(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includeBindings, viewIdToKey));
    }

    // Receives the views mapped from the layout before handing them to the parent binding
    private ProductListBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btCategory) is mapped but not passed to the parent.
        super(bindingComponent, root, (AppCompatEditText) bindings[2], (FloatingActionButton) bindings[8],
                (ProgressBar) bindings[7], (SwipeRefreshLayout) bindings[4], (NestedScrollView) bindings[5],
                (VeilRecyclerFrameView) bindings[6], (ConstraintLayout) bindings[0], (TextRowBinding) bindings[1]);
        // The keyed tag set on root below uses a separate slot, so clearing the plain tag here
        // does not undo it.
        rootLayout.setTag(null);
        ViewDataBinding binding = contentBinding;
        if (binding != null) {
            // Link the included layout back to this binding
            setContainedBinding(binding);
        }
        // This lets code that holds only the root view look up this binding through the
        // dataBinding id.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true.
            dirtyFlags = 2;
        }
        // The include is marked before requestRebind() runs, so both are dirty by then.
        contentBinding.invalidateAll();
        requestRebind();
    }
}
