/*
 * Binds a payment method row that has no bound variables. mapBindings fills six slots, and the
 * private constructor passes all of them to the superclass. invalidateAll, executeBindings and
 * hasPendingBindings share one flag guarded by synchronized (this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class RecyclerPickMethodePembayaranNewBinding extends ItemDataBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivImage, 1);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvName, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvInfoName, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvInfoNomor, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvInfoNomor2, 5);
    }
    public long mDirtyFlags;

    public RecyclerPickMethodePembayaranNewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: rootLayout in 0, and ivImage, tvName, tvInfoName, tvInfoNomor and
        // tvInfoNomor2 in 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private RecyclerPickMethodePembayaranNewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not the slot order: tvName from slot 2 comes last
        // among the text views, after slots 3, 4 and 5.
        super(bindingComponent,
                root,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0]
        );
        this.mDirtyFlags = -1;

        // rootLayout is slot 0. Its plain tag is cleared, while the keyed tag on the next line
        // points back to this binding.
        this.rootLayout.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 keeps hasPendingBindings true until executeBindings resets the flag to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
