/*
 * Concrete binding for a sales list row. Ten ids fill slots 1 to 10 of an 11-slot array built by
 * mapBindings(), and slot 0 is the MaterialCardView root. Unlike the other implementations here,
 * the constructor passes only the component and root to the ItemBindingBase base, so the base
 * receives no view references. With no variables to bind, executeBindings() just clears the flag
 * that invalidateAll() sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;

public final class SalesItemBindingImpl extends ItemBindingBase {
    /**
     * Each value is the slot where mapBindings() stores the view with that id. Slot 0 has no entry
     * because it holds the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.viewData, 1);
        viewIds.put(R.id.tvTitleId, 2);
        viewIds.put(R.id.tvId, 3);
        viewIds.put(R.id.tvDate, 4);
        viewIds.put(R.id.tvTitleStaff, 5);
        viewIds.put(R.id.tvStaff, 6);
        viewIds.put(R.id.tvTitle2, 7);
        viewIds.put(R.id.tvProduct, 8);
        viewIds.put(R.id.tvTitle3, 9);
        viewIds.put(R.id.tvTotalSell, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    public long dirtyFlags = -1L;

    public SalesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is root slot 0 plus the ten ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    // Views are mapped once, before the base binding is built
    private SalesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets only the component and root; the bindings array feeds just the casts
        // below.
        super(bindingComponent, root);
        // Each cast throws ClassCastException if the layout has a different view type at that
        // slot, so a mismatch fails at construction rather than at bind time.
        TextView tvDate = (TextView) bindings[4];
        TextView tvId = (TextView) bindings[3];
        TextView tvProduct = (TextView) bindings[8];
        TextView tvStaff = (TextView) bindings[6];
        TextView tvTitle2 = (TextView) bindings[7];
        TextView tvTitle3 = (TextView) bindings[9];
        TextView tvTitleId = (TextView) bindings[2];
        TextView tvTitleStaff = (TextView) bindings[5];
        TextView tvTotalSell = (TextView) bindings[10];
        ConstraintLayout viewData = (ConstraintLayout) bindings[1];
        MaterialCardView root0 = (MaterialCardView) bindings[0];
        // Clears the tag on the slot-0 card before root is tagged with this binding under
        // R.id.dataBinding.
        root0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Last step, once the tags are set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing is all a pass does; no view is written.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, first as -1 and then as 1, until the first
            // executeBindings().
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. Setting it makes hasPendingBindings() return true until the next executeBindings().
            dirtyFlags = 1L;
        }
        // Schedules the pass after the lock is released, with the flag already set.
        requestRebind();
    }
}
