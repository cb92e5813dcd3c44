/*
 * Binds a transaction card layout of 15 views without binding expressions. The constructor locates
 * the views through sViewsWithIds, passes eight text views to the base class, clears the root
 * card's tag and schedules a first rebind. mDirtyFlags under the instance lock is the only state
 * this class adds, set nonzero by invalidateAll, read by hasPendingBindings and reset by
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class TransactionCardBinding extends DetailInfoBinding  {

    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewData, 1);
        sViewsWithIds.put(R.id.viewTop, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.tvTitleId, 5);
        sViewsWithIds.put(R.id.tvId, 6);
        sViewsWithIds.put(R.id.tvTitle2, 7);
        sViewsWithIds.put(R.id.tvMember, 8);
        sViewsWithIds.put(R.id.tvTitle3, 9);
        sViewsWithIds.put(R.id.tvItemBuy, 10);
        sViewsWithIds.put(R.id.tvTitle4, 11);
        sViewsWithIds.put(R.id.tvTotal, 12);
        sViewsWithIds.put(R.id.tvTokoName, 13);
        sViewsWithIds.put(R.id.tvStaff, 14);
    }

    public long mDirtyFlags = -1L;
    public TransactionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private TransactionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: R.id.tvDate in slot 4 comes
        // first and R.id.tvTotal in slot 12 comes last.
        super(bindingComponent, root, (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12]);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to a nonzero value and requests a rebind, so hasPendingBindings is true
        // until the first executeBindings.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work pending; executeBindings sets it back to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Always reports the value as handled.
    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

}
