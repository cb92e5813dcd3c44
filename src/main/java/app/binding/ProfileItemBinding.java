/*
 * Binds a profile row made of a logo, two text views and a divider. One tree walk fills five
 * slots. The two texts and the root layout go to the superclass, while the logo and the divider
 * are mapped but not kept. invalidateAll marks the binding dirty and schedules a pass, and
 * executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ProfileItemBinding extends TextPairBinding {

    /**
     * Slots 1 to 4 follow layout order. Slot 0 holds the root, so mapBindings is asked for 5
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivLogo, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle1, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvName, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.materialDivider, 4);
    }

    public long mDirtyFlags = -1L;

    public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The name text at slot 3 is passed before the title text at slot 2, as the superclass's
        // parameter order requires.
        super(bindingComponent, root
            , (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0]
            );
        // Clears the layout marker tag on the root after mapping has used it.
        this.layoutRoot.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the single pending bit. executeBindings resets it to 0.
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
            mDirtyFlags = 0;
        }
    }
}
