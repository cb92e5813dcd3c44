/*
 * Binds a layout with an ImageView and a TextView under a ConstraintLayout root, mapping the views
 * into a three-slot array and casting each slot for its superclass. The dirty flag only records
 * whether a rebind is pending.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelsara.mogi.R;

public final class ProfileHeaderBinding extends TextImageBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }
    
    /**
     * All bits set until the constructor's call to invalidateAll() replaces the value with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root ConstraintLayout, 1 and 2 for ivLogo and tvName. Adding an
        // id past index 2 needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
             Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]
                ,(TextView) bindings[2]
            );
        final ConstraintLayout view0 = (ConstraintLayout) bindings[0];
        // Clears the plain tag of the slot-0 view. The keyed tag set on root next is stored apart
        // from it, so this line does not erase it.
        view0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Marks all bindings as dirty.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, only after the flag is set.
        requestRebind();
    }
    /**
     * @return true while any binding is dirty.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Clears the dirty flags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
