/*
 * Binds a supplier card for a list that has no bound variables. The constructor looks up eleven
 * views through VIEW_IDS plus the card root in slot 0, tags the root with this binding and marks
 * it dirty. The three overrides share one flag guarded by synchronized (this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class RecyclerInventorySupplierBinding extends ItemBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.viewData, 1);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitle1, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvToko, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitle2, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvItemBuy, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitle3, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvAlamat, 7);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitle4, 8);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvKontak, 9);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitle5, 10);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPhone, 11);
    }
    public long mDirtyFlags;

    public RecyclerInventorySupplierBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // super takes only the component and the root, so the lookup can run afterwards as
        // ordinary statements.
        super(bindingComponent, root);
        this.mDirtyFlags = -1;
        // Twelve slots: the card in slot 0, plus slots 1 to 11 from VIEW_IDS.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS);
        // Each cast checks the type of the found view; if the layout declares a different view
        // class for that id, construction throws ClassCastException.
        TextView tvAlamat = (TextView) bindings[7];
        TextView tvItemBuy = (TextView) bindings[5];
        TextView tvKontak = (TextView) bindings[9];
        TextView tvPhone = (TextView) bindings[11];
        TextView tvTitle1 = (TextView) bindings[2];
        TextView tvTitle2 = (TextView) bindings[4];
        TextView tvTitle3 = (TextView) bindings[6];
        TextView tvTitle4 = (TextView) bindings[8];
        TextView tvTitle5 = (TextView) bindings[10];
        TextView tvToko = (TextView) bindings[3];
        ConstraintLayout viewData = (ConstraintLayout) bindings[1];
        ((MaterialCardView) bindings[0]).setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables to write, so a pass only resets the flag.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 keeps hasPendingBindings true until executeBindings sets the flag to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
