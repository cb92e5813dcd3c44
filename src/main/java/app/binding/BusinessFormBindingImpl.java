package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelsara.mogi.R;

/**
 * Static form binding: nothing is bound from a model, so the dirty flag only records that a rebind
 * was requested.
 */
public final class BusinessFormBindingImpl
extends EmployeeFormBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only value 1 is used here, meaning a full invalidate; 0 means nothing pending.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        ((SparseIntArray)sViewsWithIds).put((int)R.id.ivBgTab, (int)1);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.ivBgTop, (int)2);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.ivLogo, (int)3);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.ivBack, (int)4);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvTitle, (int)5);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.scrollView, (int)6);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.rightView, (int)7);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvTitle1, (int)8);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvUsername, (int)9);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.etNameUsaha, (int)10);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvNameUsahaError, (int)11);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvSlug, (int)12);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.etSlugUsaha, (int)13);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvSlugUsahaError, (int)14);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvAddress, (int)15);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.etAlamatUsaha, (int)16);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvAlamatUsahaError, (int)17);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvPhone, (int)18);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.etPhoneUsaha, (int)19);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvPhonePlaceHolder, (int)20);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvPhoneUsahaError, (int)21);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvCategory, (int)22);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.formKategori, (int)23);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.spinnerKategori, (int)24);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.btBack, (int)25);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.btSubmit, (int)26);
        ((SparseIntArray)sViewsWithIds).put((int)R.id.tvSlugNote, (int)27);
    }

    public BusinessFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 28 slots: 0 is the root and 1 to 27 the ids above. Adding an id needs a new slot and a
        // larger count.
        this(bindingComponent, view, BusinessFormBindingImpl.mapBindings(bindingComponent, view, 28, null, sViewsWithIds));
    }

    private BusinessFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatButton)bindings[25], (AppCompatButton)bindings[26], (EditText)bindings[16], (AppCompatEditText)bindings[10], (AppCompatEditText)bindings[19], (AppCompatEditText)bindings[13], (ConstraintLayout)bindings[23], (ImageView)bindings[4], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[2], (ConstraintLayout)bindings[7], (AppCompatSpinner)bindings[24], (AppCompatTextView)bindings[17], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[21], (AppCompatTextView)bindings[14], (TextView)bindings[5], (ConstraintLayout)bindings[0]);
        // The superclass constructor fixes the argument order, not the slot number. For example,
        // the back and submit buttons in slots 25 and 26 come first.
        // Starts fully dirty until invalidateAll replaces it with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so clearing the flag is the whole job. hasPendingBindings then
        // reports false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            boolean pending = false;
            if (dirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 rather than 2, because this binding has no variable bit to keep apart.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
