/*
 * Binds a business-details form with 28 view slots to the typed fields of EmployeeFormBinding. The
 * static id table drives mapBindings, and the private constructor passes the views it finds to the
 * superclass. No variable is bound here, so invalidateAll marks the binding dirty and requests a
 * rebind, executeBindings only clears the flags, and hasPendingBindings reports whether they are
 * nonzero. Every access to the flags locks on the instance.
 */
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

public final class BusinessFormBindingImpl
extends EmployeeFormBinding {
    /**
     * Maps each view id to its slot index for mapBindings. Slot 0 is absent because it holds the
     * root view, which is later cast to ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBgTab, 1);
        sViewsWithIds.put(R.id.ivBgTop, 2);
        sViewsWithIds.put(R.id.ivLogo, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.rightView, 7);
        sViewsWithIds.put(R.id.tvTitle1, 8);
        sViewsWithIds.put(R.id.tvUsername, 9);
        sViewsWithIds.put(R.id.etNameUsaha, 10);
        sViewsWithIds.put(R.id.tvNameUsahaError, 11);
        sViewsWithIds.put(R.id.tvSlug, 12);
        sViewsWithIds.put(R.id.etSlugUsaha, 13);
        sViewsWithIds.put(R.id.tvSlugUsahaError, 14);
        sViewsWithIds.put(R.id.tvAddress, 15);
        sViewsWithIds.put(R.id.etAlamatUsaha, 16);
        sViewsWithIds.put(R.id.tvAlamatUsahaError, 17);
        sViewsWithIds.put(R.id.tvPhone, 18);
        sViewsWithIds.put(R.id.etPhoneUsaha, 19);
        sViewsWithIds.put(R.id.tvPhonePlaceHolder, 20);
        sViewsWithIds.put(R.id.tvPhoneUsahaError, 21);
        sViewsWithIds.put(R.id.tvCategory, 22);
        sViewsWithIds.put(R.id.formKategori, 23);
        sViewsWithIds.put(R.id.spinnerKategori, 24);
        sViewsWithIds.put(R.id.btBack, 25);
        sViewsWithIds.put(R.id.btSubmit, 26);
        sViewsWithIds.put(R.id.tvSlugNote, 27);
    }

    public BusinessFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 28 slots, one more than the highest index in sViewsWithIds, so slot
        // 27 still fits.
        this(bindingComponent, view, BusinessFormBindingImpl.mapBindings(bindingComponent, view, 28, null, sViewsWithIds));
    }

    private BusinessFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatButton)bindings[25], (AppCompatButton)bindings[26], (EditText)bindings[16], (AppCompatEditText)bindings[10], (AppCompatEditText)bindings[19], (AppCompatEditText)bindings[13], (ConstraintLayout)bindings[23], (ImageView)bindings[4], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[2], (ConstraintLayout)bindings[7], (AppCompatSpinner)bindings[24], (AppCompatTextView)bindings[17], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[21], (AppCompatTextView)bindings[14], (TextView)bindings[5], (ConstraintLayout)bindings[0]);
        // The superclass constructor fixes the argument order, not the slot number. For example,
        // the back and submit buttons in slots 25 and 26 come first.
        // Starts fully dirty until invalidateAll replaces it with 1.
        this.mDirtyFlags = -1L;
        // Clears the plain tag on rootLayout so that no layout tag is left on it once binding is
        // set up.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Must run last, after the fields and the keyed view tag are in place, because it triggers
        // requestRebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Resets the flags under the instance lock. A concurrent invalidateAll either lands first
        // and is cleared here, or lands after and stays pending.
        synchronized (this) {
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Example: right after construction the flags are 1, so this returns true until
        // executeBindings sets them to 0.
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
