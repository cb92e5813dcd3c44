/*
 * Builds the store form binding without any include. mapBindings fills 22 slots from VIEW_IDS
 * alone, and the private constructor hands the views to ProfileFormBaseBinding. The constructor
 * then tags the root with this binding and requests a first pass. Only dirtyFlags, guarded by this
 * object's monitor, records pending work, so the execute, pending and invalidate methods involve
 * no other binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StoreFormBindingImpl extends ProfileFormBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        // Slots 1 through 21 are each used once, leaving slot 0 for the root ConstraintLayout. For
        // instance, btSubmit at 21 becomes the fourth button argument.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.scrollView, 1);
        VIEW_IDS.put(com.pelsara.mogi.R.id.rightView, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitle1, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etNameToko, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNameTokoError, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitle2, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etPhoneToko, 7);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPhonePlaceHolder, 8);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPhoneTokoError, 9);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvFotoProductTitle, 10);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivFotoToko, 11);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivFotoTokoDel, 12);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btFoto, 13);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitle3, 14);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etAlamatToko, 15);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvAlamatTokoError, 16);
        VIEW_IDS.put(com.pelsara.mogi.R.id.simpleCheckBox, 17);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvDefault, 18);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btDelete, 19);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btBack, 20);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btSubmit, 21);
    }

    /**
     * All bits are set until invalidateAll() in the constructor sets this to 1.
     */
    public long dirtyFlags = -1L;

    public StoreFormBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 22 is one more than the highest index, 21. Null is passed for the includes because no
        // included layouts are mapped here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private StoreFormBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order is ProfileFormBaseBinding's, not slot order. A view whose class differs
        // from its cast throws ClassCastException.
        super(bindingComponent, root,
            (AppCompatButton) bindings[20],
            (AppCompatButton) bindings[19],
            (AppCompatButton) bindings[13],
            (AppCompatButton) bindings[21],
            (AppCompatEditText) bindings[15],
            (AppCompatEditText) bindings[4],
            (AppCompatEditText) bindings[7],
            (CircleImageView) bindings[11],
            (AppCompatImageView) bindings[12],
            (CheckBox) bindings[17],
            (AppCompatTextView) bindings[16],
            (AppCompatTextView) bindings[18],
            (AppCompatTextView) bindings[10],
            (AppCompatTextView) bindings[5],
            (AppCompatTextView) bindings[9],
            (ConstraintLayout) bindings[0]);
        layoutRoot.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        // Requested after the root is tagged, so the first binding pass starts from a fully built
        // object.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views take bound values here, so clearing the flags is all this pass does.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // With no included binding to ask, the flags alone decide the answer.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough for hasPendingBindings to report true. The flag is set
            // before requestRebind so the scheduled pass sees it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
