/*
 * Concrete binding for a header with background, corner, logo and notification icons plus a count
 * label. The public constructor maps the inflated view tree once, through mapBindings, into a
 * six-slot array. The private constructor then picks views out of that array by the indexes
 * registered in sViewsWithIds, with slot 0 as the root. The layout binds no variables, so the
 * dirty-flag methods only track whether a rebind was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class HeaderNotifBinding extends ToolbarMenuBinding {

    /**
     * Maps each view id to its slot in the mapBindings array; only ivLogo (3), ivNotif (4) and
     * tvNotifCount (5) are handed on to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivBg, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivCorner, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivLogo, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivNotif, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNotifCount, 5);
    }

    public HeaderNotifBinding(final androidx.databinding.DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    // Takes the views of the layout, mapped once.
    private HeaderNotifBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[0]);
        // Starts with every bit set, and invalidateAll then narrows it to 0x1. A fresh binding
        // therefore reports pending work until executeBindings clears it.
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be found from its view.
        view.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
