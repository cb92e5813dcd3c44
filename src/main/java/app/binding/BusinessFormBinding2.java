/*
 * Binds a form layout that has no data variables, so its binding cycle only tracks a dirty flag.
 * The public constructor has mapBindings fill a view array using sViewIds. The private constructor
 * casts those views into FormBinding's fields, stores the binding on the root and calls
 * invalidateAll. invalidateAll sets the flag, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class BusinessFormBinding2 extends FormBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills; slot 0, the root,
     * has no entry.
     */
    public static final SparseIntArray sViewIds;
    /**
     * Starts at -1 so that every bit reads as pending until the constructor's invalidateAll
     * replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.scrollView, 1);
        sViewIds.put(R.id.rightView, 2);
        sViewIds.put(R.id.tvUsername, 3);
        sViewIds.put(R.id.etNameUsaha, 4);
        sViewIds.put(R.id.tvNameUsahaError, 5);
        sViewIds.put(R.id.tvSlug, 6);
        sViewIds.put(R.id.etSlugUsaha, 7);
        sViewIds.put(R.id.tvSlugUsahaError, 8);
        sViewIds.put(R.id.tvAddress, 9);
        sViewIds.put(R.id.etAlamatUsaha, 10);
        sViewIds.put(R.id.tvAlamatUsahaError, 11);
        sViewIds.put(R.id.tvPhone, 12);
        sViewIds.put(R.id.etPhoneUsaha, 13);
        sViewIds.put(R.id.tvPhonePlaceHolder, 14);
        sViewIds.put(R.id.tvPhoneUsahaError, 15);
        sViewIds.put(R.id.tvCategory, 16);
        sViewIds.put(R.id.etCategory, 17);
        sViewIds.put(R.id.btBack, 18);
        sViewIds.put(R.id.btSubmit, 19);
        sViewIds.put(R.id.tvSlugNote, 20);
    }


    public BusinessFormBinding2(DataBindingComponent bindingComponent, View view) {
        // The 21 slots cover the root at index 0 plus the indices 1 to 20 mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, null, sViewIds));
    }

    private BusinessFormBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast checks the type of the mapped view, so a layout whose view at one of these ids
        // has another class throws ClassCastException here.
        super(bindingComponent, view, (AppCompatButton) bindings[19], (AppCompatButton) bindings[18],
                (EditText) bindings[10], (AppCompatEditText) bindings[17], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[13],
                (AppCompatEditText) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[11], (ConstraintLayout) bindings[0]);
        // Views without a field are still checked for their type.
        ConstraintLayout rightView = (ConstraintLayout) bindings[2];
        NestedScrollView scrollView = (NestedScrollView) bindings[1];
        AppCompatTextView tvAddress = (AppCompatTextView) bindings[9];
        AppCompatTextView tvCategory = (AppCompatTextView) bindings[16];
        AppCompatTextView tvPhone = (AppCompatTextView) bindings[12];
        AppCompatTextView tvPhonePlaceHolder = (AppCompatTextView) bindings[14];
        AppCompatTextView tvSlug = (AppCompatTextView) bindings[6];
        AppCompatTextView tvSlugNote = (AppCompatTextView) bindings[20];
        AppCompatTextView tvSlugUsahaError = (AppCompatTextView) bindings[8];
        AppCompatTextView tvUsername = (AppCompatTextView) bindings[3];
        // Clears the root's plain tag, then keeps this binding under the keyed R.id.dataBinding
        // tag.
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because nothing is read from data here.
            this.mDirtyFlags = 0L;
        }

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites the flag instead of ORing into it, so any earlier bits become exactly 2.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id and value without storing either.
        return true;
    }

}
