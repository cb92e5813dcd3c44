/*
 * Binds a card layout holding a photo, three text views and an inner layout. A static table
 * assigns five view ids to slots 1 to 5, and the constructor gets a six-slot array from
 * mapBindings. The constructor clears the root card's tag, registers itself on the view and ends
 * with invalidateAll, which sets the flag word to 1. hasPendingBindings stays true until
 * executeBindings resets the word to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelsara.mogi.R;

public final class MemberCardBinding extends ItemBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.viewData, 1);
        sViewIds.put(R.id.ivPhoto, 2);
        sViewIds.put(R.id.tvTitle1, 3);
        sViewIds.put(R.id.tvName, 4);
        sViewIds.put(R.id.tvPosition, 5);
    }

    /**
     * Starts at -1 (every bit set) when the field initializer runs, but the constructor's
     * invalidateAll replaces it with 1 before the object is returned.
     */
    public long mDirtyFlags = -1L;

    public MemberCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    private MemberCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        ShapeableImageView siv = (ShapeableImageView) bindings[2];
        TextView tv0 = (TextView) bindings[4];
        TextView tv1 = (TextView) bindings[5];
        TextView tv2 = (TextView) bindings[3];
        ConstraintLayout cl0 = (ConstraintLayout) bindings[1];

        // Slot 0 has no id in sViewIds; it is read as the root card, and its tag is cleared once
        // the bindings are mapped.
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        materialCardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
