/*
 * Binding for a row with an image and a name inside a constraint-layout container, mapping three
 * slots with the container at slot 0. executeBindings is the only place it touches a view: it
 * clears the container's click listener when the matching flag bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ImageNameItemBinding extends BaseConstraintBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivImage, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvName, 2);
    }

    public ImageNameItemBinding(final androidx.databinding.DataBindingComponent component, final View view) {
        super(component, view, (ConstraintLayout) ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds)[0]);
        mDirtyFlags = -1L;
        container.setTag(null);
        view.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // After invalidateAll the flags are 4, and 4 & 5 = 4, which is non-zero, so every full
        // invalidation removes any click listener set on the container.
        if ((flags & 5L) != 0L) {
            container.setOnClickListener(null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

}
