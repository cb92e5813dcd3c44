package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
 * Binds a layout with no includes and slots 0 to 2, so executeBindings(), hasPendingBindings() and invalidateAll() only touch this binding's
 * own flags.
 */
public final class ToolbarDetailBindingImpl extends ToolbarDetailBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ivBack, 1);
        VIEW_IDS.put(R.id.toolbarTitle, 2);
    }

    public long dirtyFlags = -1;

    public ToolbarDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The highest index is 2, so the slot count is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ToolbarDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // dirtyFlags holds -1 from its initializer here. This call sets it to 1 before the
        // constructor returns.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
