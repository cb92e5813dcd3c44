/*
 * Binds a staff card layout with no data variables. The constructor has mapBindings find five
 * views plus the card root, casts each one to check its type and keeps none of them as fields. The
 * binding cycle only sets and clears a dirty flag, so no view is changed after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelsara.mogi.R;

public final class StaffItemBinding extends ItemBindingBase {

    public static final SparseIntArray sViewIds;
    /**
     * Begins at -1, so every bit reads as pending until the constructor's invalidateAll sets it to
     * 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.viewData, 1);
        sViewIds.put(R.id.ivPhoto, 2);
        sViewIds.put(R.id.tvTitle1, 3);
        sViewIds.put(R.id.tvName, 4);
        sViewIds.put(R.id.tvPosition, 5);
    }


    public StaffItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 6 slots are the root at 0 and the five ids mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    private StaffItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only the root goes upward; the cast views below are held in locals and dropped.
        super(bindingComponent, view);
        // Views without a field are still checked for their type.
        ShapeableImageView ivPhoto = (ShapeableImageView) bindings[2];
        TextView tvName = (TextView) bindings[4];
        TextView tvPosition = (TextView) bindings[5];
        TextView tvTitle1 = (TextView) bindings[3];
        ConstraintLayout viewData = (ConstraintLayout) bindings[1];
        ((MaterialCardView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No data is bound, so the pass only resets the flag.
            this.mDirtyFlags = 0L;

        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            boolean ret = this.mDirtyFlags != 0L;
            if (ret) return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Uses bit 1, which any nonzero check in hasPendingBindings treats as pending.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

}
