/*
 * Binds the login screen layout. One walk over the view tree fills twenty slots, and the
 * constructor hands the login and sign-in buttons, both input fields, the password toggle, the
 * scroll container, the error and link texts and the root layout to the superclass. Views such as
 * the background image, the logo, the field labels and the dividers get slots but are not kept. A
 * single dirty flag tracks pending rebinds. executeBindings only clears it, since no variables
 * feed these views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

public final class LoginBinding2 extends ProfileFormBinding2 {

    /**
     * Slot numbers run from 1 to 19 in layout order. mapBindings stores each found view at its
     * slot and puts the root at slot 0, which is why 20 slots are requested.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivBg, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rightView, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivLogo, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvUsername, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etUsername, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvUserError, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPassword, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etPassword, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivTooglePass, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPassError, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTrouble, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btLogin, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.id.dividerLeft, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvOr, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.id.dividerRight, 16);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btGoogle, 17);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btFacebook, 18);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvRegist, 19);
    }

    /**
     * -1 keeps the binding pending until the first pass. invalidateAll then narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public LoginBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter list, not slot order. For
        // example, the button at slot 18 comes first and the root layout at slot 0 comes last.
        super(bindingComponent, root, (Button) bindings[18], (Button) bindings[17], (AppCompatButton) bindings[13], (AppCompatEditText) bindings[9], (AppCompatEditText) bindings[6], null, (AppCompatImageView) bindings[10], (NestedScrollView) bindings[2], (AppCompatTextView) bindings[11], (TextView) bindings[19], (TextView) bindings[12], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[0]
        );
        // Clears the layout marker tag on the root once mapping has used it, so the tag is not
        // read again as a binding marker.
        this.layoutRoot.setTag(null);
        // Stores this binding under this tag id on the root, so code holding only the view can
        // retrieve it.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);

        // Marks the binding dirty and schedules the first pass, so the views are bound on the next
        // frame after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Posts the pass for a later frame. Repeated invalidations before that frame cost a single
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means work is pending. The read is synchronized with the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
