/*
 * Binds a list-item layout by locating four views by id and passing three of them and the root to
 * its base binding. It also tracks one dirty flag, which the library's rebind cycle sets and
 * clears. No variables are bound, so executing bindings only resets that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.divider.MaterialDivider;
import com.pelsara.mogi.R;

public final class NotificationItemBindingImpl extends AbstractItemTextBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle1, 1);
        viewIdMap.put(R.id.tvName, 2);
        viewIdMap.put(R.id.tvDate, 3);
        viewIdMap.put(R.id.materialDivider, 4);
    }
    /**
     * All bits are set (-1) until the constructor's call to invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    public NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 5 slots. The ids in viewIdMap fill slots 1 to 4, and
        // slot 0, which is absent from the map, is the one the code treats as the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[0]);
        MaterialDivider materialDivider = (MaterialDivider) bindings[4];
        rootLayout.setTag(null);
        // Tagging the root with R.id.dataBinding lets the library find this binding again from its
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
