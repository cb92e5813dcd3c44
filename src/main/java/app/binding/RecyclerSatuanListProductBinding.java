/*
 * One static table maps four view ids to slots 1 to 4 of the array mapBindings fills, with the
 * root at slot 0. The constructor casts those slots to the parent's fields, tags the root and
 * marks itself dirty. With nothing bound, the three overrides only set, clear or test one
 * lock-guarded flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

/**
 * Binds recycler_satuan_list_product, one unit row of the product form: its title, unit spinner,
 * multiplier input and delete icon. Nothing is bound from a variable.
 */
public final class RecyclerSatuanListProductBinding extends FormSpinnerBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tvTitle, 1);
        VIEW_IDS.put(R.id.spinnerSatuan, 2);
        VIEW_IDS.put(R.id.etMultiplier, 3);
        VIEW_IDS.put(R.id.ivDelete, 4);
    }

    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public RecyclerSatuanListProductBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private RecyclerSatuanListProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (etMultiplier) and slot 4 (ivDelete) come first because of the parent
        // constructor's parameter order.
        super(bindingComponent, root, (EditText) bindings[3], (AppCompatImageView) bindings[4],
                (AppCompatSpinner) bindings[2], (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[0]);
        // Clears the layout tag on the root layout.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until the next executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
