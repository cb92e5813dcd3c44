/*
 * Binding for a screen layout with a form section, an image, text views, a recycler view and a
 * plain view, none of which carry expressions. The constructor maps seven slots, passes six views
 * to the parent, clears one layout's binding tag and registers itself on the root. invalidateAll()
 * sets bit 0x1 and requests a rebind, and executeBindings() only clears that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

public final class TokoFragmentBinding extends ItemListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Every view except the root in slot 0 is found by id, into slots 1-6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pos, 1);
        sViewsWithIds.put(R.id.formToko, 2);
        sViewsWithIds.put(R.id.ivToko, 3);
        sViewsWithIds.put(R.id.tvTokoName, 4);
        sViewsWithIds.put(R.id.tvTitleScreen, 5);
        sViewsWithIds.put(R.id.rvData, 6);
    }

    /**
     * There is no model here, so invalidateAll() is the only source of a pending bit, 0x1.
     */
    public long mDirtyFlags = -1L;

    public TokoFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private TokoFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[1]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
        );
        this.layoutContent.setTag(null);
        // Lets the data binding library look up this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound. The pass only clears the pending bit so hasPendingBindings() reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

}
