/*
 * Binds a two-view list row: the constructor walks the inflated view tree once, picks out the logo
 * image and the name text, passes them to the superclass and tags the root with this binding. A
 * dirty flag tracks whether a rebind is pending. invalidateAll sets it and schedules a pass, and
 * executeBindings only clears it, because nothing flows from variables into these views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class BrandItemBinding extends AbstractImageTextBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so ids start at
     * 1 and mapBindings is asked for 3 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivLogo, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvName, 2);
    }

    /**
     * Starts at -1 (every bit set), so the binding counts as pending until the first
     * executeBindings. The constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public BrandItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BrandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1], (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets code that holds only the root view look up this binding through this tag id.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Posts executeBindings for a later frame instead of running it now, so several
        // invalidations in a row cost one pass.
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
