package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the cash payment row, which has no included layouts.
 */
public final class PaymentCashBinding extends SearchBarBinding {
    /**
     * Keys index the bindings array. Slot 0 is the root, so keys 1 to 8 give the 9 slots passed to
     * mapBindings().
     */
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    /**
     * With all bits set it counts as dirty until the constructor's call to invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToKey.put(com.pelsara.mogi.R.id.ivRadio, 1);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvName, 2);
        viewIdToKey.put(com.pelsara.mogi.R.id.formCash, 3);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvText1, 4);
        viewIdToKey.put(com.pelsara.mogi.R.id.formText, 5);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvText2, 6);
        viewIdToKey.put(com.pelsara.mogi.R.id.etUang, 7);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvKembalian, 8);
    }

    public PaymentCashBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdToKey));
    }

    // Receives the views mapped from the layout before handing them to the parent binding
    private PaymentCashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5 and 6 are mapped but not passed to the parent.
        super(bindingComponent, root, (AppCompatEditText) bindings[7], (ConstraintLayout) bindings[3],
                (ImageView) bindings[1], (TextView) bindings[8], (TextView) bindings[2],
                (ConstraintLayout) bindings[0]);
        // The keyed tag set on root next uses a separate slot from this plain tag.
        rootLayout.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
