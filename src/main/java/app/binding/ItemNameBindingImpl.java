package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
 * Binding with no variables. Only the root is passed to the base; tvName is cast locally.
 */
public final class ItemNameBindingImpl extends ItemEmptyBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tvName, 1);
    }

    public long dirtyFlags = -1L;

    public ItemNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root plus tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    // Views are mapped once, then handed to the base binding
    private ItemNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0]);
        TextView tvName = (TextView) bindings[1];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x01 tests bit 0 only. After invalidateAll(), 0x04 & 0x01 = 0, so executeBindings() leaves the
        // root's click listener in place.
        if ((flags & 0x01L) != 0) {
            rootLayout.setOnClickListener(null);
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
            // Sets bit 2 alone, which executeBindings() does not test through the 0x01 mask.
            dirtyFlags = 0x04L;
        }
        requestRebind();
    }
}
