package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the tax and service settings layout, which has no included layouts.
 */
public final class TaxServiceSettingsBinding extends EditProfileBinding2 {
    /**
     * Keys index the bindings array. Slot 0 is the root, so keys 1 to 12 give the 13 slots passed
     * to mapBindings().
     */
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    /**
     * With all bits set it counts as dirty until the constructor's call to invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToKey.put(com.pelsara.mogi.R.id.scrollView, 1);
        viewIdToKey.put(com.pelsara.mogi.R.id.rightView, 2);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvTitleTax, 3);
        viewIdToKey.put(com.pelsara.mogi.R.id.etTax, 4);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvPercentase1, 5);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvTaxError, 6);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvTitleService, 7);
        viewIdToKey.put(com.pelsara.mogi.R.id.etService, 8);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvPercentase2, 9);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvServiceError, 10);
        viewIdToKey.put(com.pelsara.mogi.R.id.btBack, 11);
        viewIdToKey.put(com.pelsara.mogi.R.id.btSubmit, 12);
    }

    public TaxServiceSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdToKey));
    }

    // Receives the views mapped from the layout before handing them to the parent binding
    private TaxServiceSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 0, 4, 6, 8, 10, 11 and 12 reach the parent. The others are mapped but not
        // kept as fields here.
        super(bindingComponent, root, (AppCompatButton) bindings[11], (AppCompatButton) bindings[12],
                (AppCompatEditText) bindings[8], (AppCompatEditText) bindings[4],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[6],
                (ConstraintLayout) bindings[0]);
        // The keyed tag set on root next uses a separate slot from this plain tag.
        rootLayout.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock pairs with the read in hasPendingBindings() and the write in invalidateAll().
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
