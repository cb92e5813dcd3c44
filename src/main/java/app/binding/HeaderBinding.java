/*
 * Binds a header layout of logo, notification icon, count label and profile icon to
 * ToolbarMenuBinding's view fields. The public constructor has ViewDataBinding.mapBindings fill a
 * five-slot array, slot 0 with the root ConstraintLayout and slots 1 to 4 with the IDs in
 * VIEW_IDS, and passes that array to the private constructor. No variable is bound, so dirtyFlags
 * only tracks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class HeaderBinding extends ToolbarMenuBinding {
    /**
     * Slot numbers here must stay below the count of 5 given to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivLogo, 1);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivNotif, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNotifCount, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivProfile, 4);
    }

    public long dirtyFlags = -1L;

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
