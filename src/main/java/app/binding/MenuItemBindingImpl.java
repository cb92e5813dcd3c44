/*
 * Concrete binding for a menu row. Three ids map to slots 1 to 3 of a 4-slot array built by
 * mapBindings(), with the root layout at slot 0. The icon, the name text and the root go to the
 * ItemHeaderBinding base, while the divider at slot 2 is only cast. The dirty flag follows the
 * same cycle as the other bindings here that have no variable: invalidateAll() sets it and
 * executeBindings() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.pelsara.mogi.R;

public final class MenuItemBindingImpl extends ItemHeaderBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.ivMenu, 1);
        viewIds.put(R.id.dividerTop, 2);
        viewIds.put(R.id.tvName, 3);
    }

    public long dirtyFlags = -1L;

    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root slot plus the three ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Views are mapped once, then handed to the base binding
    private MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivMenu is slot 1 and tvName is slot 3, so the base argument order skips slot 2.
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[0]);
        MaterialDivider dividerTop = (MaterialDivider) bindings[2];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Besides the initial -1 and the 0 written by executeBindings(), 1 is the only value
            // this field takes.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
