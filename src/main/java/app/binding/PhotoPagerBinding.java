package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
 * Binding for a four-slot layout with no includes. Slot 0 is the root, and 1 to 3 hold the photo
 * and the two buttons.
 */
public final class PhotoPagerBinding extends ItemBindingBase {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.ivPhoto, 1);
        VIEWS_WITH_IDS.put(R.id.btBack, 2);
        VIEWS_WITH_IDS.put(R.id.btNext, 3);
    }

    public long dirtyFlags;

    public PhotoPagerBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Null because this layout has no included bindings.
        this(component, view, mapBindings(component, view, 4, (ViewDataBinding.IncludedLayouts) null, VIEWS_WITH_IDS));
    }

    // Takes the views mapped from the layout so the root can be untagged after the superclass is set up.
    private PhotoPagerBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        // All bits are set until invalidateAll() sets 1. Before that, slot 0 has its plain tag cleared and the
        // root gets this binding under its key.
        this.dirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // With no includes, only the own flags decide whether anything is dirty.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
