/*
 * Binds a transaction card layout with no data variables. The constructor has mapBindings collect
 * ten views plus the card root, casts them so that a wrong type fails early, and keeps none as
 * fields. The binding cycle is limited to a dirty flag that invalidateAll sets and executeBindings
 * clears, so the views keep what the layout gave them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;

public final class TransactionItemBinding extends ItemBindingBase {

    public static final SparseIntArray sViewIds;
    /**
     * Starts at -1, all bits pending, until the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.viewData, 1);
        sViewIds.put(R.id.tvTitleId, 2);
        sViewIds.put(R.id.tvId, 3);
        sViewIds.put(R.id.tvDate, 4);
        sViewIds.put(R.id.tvTitleStaff, 5);
        sViewIds.put(R.id.tvStaff, 6);
        sViewIds.put(R.id.tvTitle2, 7);
        sViewIds.put(R.id.tvProduct, 8);
        sViewIds.put(R.id.tvTitle3, 9);
        sViewIds.put(R.id.tvTotalSell, 10);
    }


    public TransactionItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 11 slots are the root at 0 plus the ten ids mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewIds));
    }

    private TransactionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only the root is passed to ItemBindingBase; each view below is type-checked and then
        // dropped.
        super(bindingComponent, view);
        // Views without a field are still checked for their type.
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
        ((MaterialCardView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, because nothing is read from a model.
            this.mDirtyFlags = 0L;
        }

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after invalidateAll, until the next executeBindings
            // clears the flag.
            boolean ret = this.mDirtyFlags != 0L;
            if (ret) return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier bits with 1 and then requests a rebind.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

}
