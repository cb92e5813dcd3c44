/*
 * Binding for a layout that holds a recycler view under a constraint-layout root, with no
 * variables or expressions. The constructor maps two slots, hands the root to the parent, clears
 * the root's binding tag, registers itself on the root view and calls invalidateAll().
 * executeBindings() only resets the flag, so hasPendingBindings() turns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class RecyclerListBinding extends ContainerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by id into slot 1. Slot 0 is the root, passed to the parent.
        sViewsWithIds.put(R.id.rvData, 1);
    }

    public long mDirtyFlags = -1L;

    public RecyclerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]
        );
        // Clears the root's binding tag once mapping no longer needs it.
        this.root.setTag(null);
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
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is a single bit because there is no model, so invalidateAll() is the only source of
                // pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
