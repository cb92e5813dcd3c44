/*
 * Binds a stock list card onto AvatarBinding. A static table gives five view ids slots 1 to 5, and
 * the constructor has mapBindings fill a six-slot array. It hands the photo (slot 2), the name
 * (slot 3) and the tvStock view (slot 5) to the superclass, clears the root card's tag and
 * registers itself on the view. Its flag methods mirror the other item bindings, except that
 * invalidateAll stores 0x2.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class StockItemBinding2 extends AvatarBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.viewData, 1);
        sViewIds.put(R.id.ivFoto, 2);
        sViewIds.put(R.id.tvName, 3);
        sViewIds.put(R.id.tvTitleStock, 4);
        sViewIds.put(R.id.tvStock, 5);
    }

    public long mDirtyFlags = -1L;

    public StockItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    private StockItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 (tvTitleStock) and slot 1 (viewData) are not passed up; only the three views the
        // superclass takes are handed over.
        super(bindingComponent, view, (CircleImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
        CircleImageView iv0 = (CircleImageView) bindings[2];
        TextView tv0 = (TextView) bindings[3];
        TextView tv1 = (TextView) bindings[5];
        TextView tv2 = (TextView) bindings[4];
        ConstraintLayout cl0 = (ConstraintLayout) bindings[1];
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        materialCardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero word counts as pending, so 0x2 makes hasPendingBindings true until
            // executeBindings writes 0, just as 1 would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
