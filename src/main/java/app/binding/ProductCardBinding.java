/*
 * Binds a product card layout of 14 views without binding expressions: the constructor locates the
 * views through sViewsWithIds, passes ten of them to the base class and schedules a first rebind.
 * mDirtyFlags, guarded by the instance lock, is the only state this class adds: invalidateAll sets
 * it nonzero, hasPendingBindings reports it and executeBindings resets it to zero without touching
 * any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class ProductCardBinding extends ItemSummaryBinding  {

    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewData, 1);
        sViewsWithIds.put(R.id.ivPhoto, 2);
        sViewsWithIds.put(R.id.tvNme, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        sViewsWithIds.put(R.id.tvStock, 5);
        sViewsWithIds.put(R.id.tvTitleStok, 6);
        sViewsWithIds.put(R.id.tvTitlePenjualan, 7);
        sViewsWithIds.put(R.id.tvPoint1, 8);
        sViewsWithIds.put(R.id.tvPoint2, 9);
        sViewsWithIds.put(R.id.tvStok, 10);
        sViewsWithIds.put(R.id.tvPenjualan, 11);
        sViewsWithIds.put(R.id.viewLine, 12);
        sViewsWithIds.put(R.id.tvPosition, 13);
    }

    public long mDirtyFlags = -1L;
    public ProductCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 14 slots: 0 for the MaterialCardView root and 1 to 13 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.google.android.material.imageview.ShapeableImageView) bindings[2],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6]);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        // Stores this binding as the root's R.id.dataBinding tag, so DataBindingUtil.getBinding on
        // the root returns it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is all a rebind does here; until it runs, the initial -1 or the
            // value set by invalidateAll keeps hasPendingBindings true.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
