/*
 * Locates the views of an order card, a MaterialCardView with text views such as tvStatus, tvDate
 * and tvTotal, and hands eight of them to DetailInfoBinding. Nothing is bound: setVariable accepts
 * and discards any value, and executeBindings only clears the dirty flags that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class OrderItemBinding extends DetailInfoBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 hold the views with ids; slot 0 is the card root, so mapBindings below
        // needs 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewData, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStatus, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvDate, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleId, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvId, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle2, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvMember, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle3, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvItemBuy, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle4, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTotal, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoName, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStaff, 13);
    }

    public OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to MaterialCardView, so the layout root must be that type or construction
        // throws ClassCastException; the other casts must follow DetailInfoBinding's parameter
        // order.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; any non-zero value makes hasPendingBindings
                // report true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
