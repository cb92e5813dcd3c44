package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the business form layout. It declares no variables, so binding only maintains the dirty
 * flags.
 */
public final class BusinessFormBinding extends ProductAddBinding {
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is the root and is not listed.
     * The casts in the private constructor index by these numbers, so the two must change
     * together.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.scrollView, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.viewParent, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvPrintSize, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.formKertas, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.spinnerKertas, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvNamaUsahaTitle, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.etNoteUsaha, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvNoteUsahaError, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvLinkUsahaTitle, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.etLinkUsaha, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvLinkUsahaError, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvFbUsahaTitle, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.etFbUsaha, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvFbUsahaError, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvIgUsahaTitle, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.etIgUsaha, 16);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvIgUsahaError, 17);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvTwitterUsahaTitle, 18);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.etTwitterUsaha, 19);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.tvTwitterUsahaError, 20);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.btPreview, 21);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.btCancel, 22);
        sViewsWithIds.put(com.pelsara.mogi.R.Ids.btAdd, 23);
    }

    public BusinessFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots are the root at 0 plus the 23 mapped views. Adding an ID without raising this
        // count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private BusinessFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[23]
            , (AppCompatButton) bindings[22]
            , (AppCompatButton) bindings[21]
            , (AppCompatEditText) bindings[13]
            , (AppCompatEditText) bindings[16]
            , (AppCompatEditText) bindings[10]
            , (AppCompatEditText) bindings[7]
            , (AppCompatEditText) bindings[19]
            , (AppCompatSpinner) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, so it can be looked up from
        // the view.
        root.setTag(com.pelsara.mogi.R.Ids.dataBinding, this);
        // Field initializers run before this body, so this call replaces the all-ones default with
        // a single pending bit.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value is enough. executeBindings never tests individual bits here.
                mDirtyFlags = 0x1L;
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
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is the whole pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
