/*
 * Locates the views of a form whose root is a ConstraintLayout holding edit texts, a spinner and
 * three buttons. No values are written into views, so the class only finds views. The public
 * constructor has mapBindings walk the view tree into a 24-slot array, using sViewsWithIds to put
 * each view with an id at its fixed index. The private constructor then casts chosen slots into
 * the parent's fields. The dirty flags follow the data-binding cycle: invalidateAll marks them,
 * requestRebind schedules a pass, and executeBindings only clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BusinessFormBinding extends ProductAddBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and has no entry.
     * Every index must stay below the 24 passed to mapBindings, or the walk has no slot to store
     * the view in.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewParent, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPrintSize, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.formKertas, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.spinnerKertas, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNamaUsahaTitle, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etNoteUsaha, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNoteUsahaError, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvLinkUsahaTitle, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etLinkUsaha, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvLinkUsahaError, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvFbUsahaTitle, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etFbUsaha, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvFbUsahaError, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvIgUsahaTitle, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etIgUsaha, 16);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvIgUsahaError, 17);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTwitterUsahaTitle, 18);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etTwitterUsaha, 19);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTwitterUsahaError, 20);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btPreview, 21);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btCancel, 22);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btAdd, 23);
    }

    public BusinessFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 covers slots 0 to 23, the root plus the highest index in sViewsWithIds; there are no
        // included layouts, hence null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private BusinessFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with ProductAddBinding's parameter order. A slot holding another
        // widget type fails with ClassCastException during construction; for example, slot 5 must
        // be the spinner.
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
        // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // object later.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        // The field initializer set every bit before this body ran; this call narrows the flags to
        // 0x1 and schedules the first pass.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        // All three flag methods read and write mDirtyFlags under the same lock, so a mark and a
        // clear cannot interleave.
        synchronized(this) {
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
            // Clearing the flags ends the pending state that hasPendingBindings reports; no view
            // is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
