/*
 * Locates an image view and two buttons by id and tags the root so the library can find this
 * binding. It tracks one dirty flag, and with no variables or includes, executing bindings only
 * clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class PhotoViewerBindingImpl extends ItemBindingBase {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivPhoto, 1);
        viewIdMap.put(R.id.btBack, 2);
        viewIdMap.put(R.id.btNext, 3);
    }
    /**
     * Starts at -1 (all bits set). invalidateAll() sets it to 1 at the end of construction.
     */
    public long dirtyFlags = -1L;

    public PhotoViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private PhotoViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives no views here. The casts below therefore only check, at construction,
        // that each slot holds the expected type, and a layout with a different view type under
        // one of these ids throws ClassCastException at this point.
        super(bindingComponent, root);
        AppCompatButton btBack = (AppCompatButton) bindings[2];
        AppCompatButton btNext = (AppCompatButton) bindings[3];
        AppCompatImageView ivPhoto = (AppCompatImageView) bindings[1];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag on slot 0's view before the root is tagged with this binding.
        rootLayout.setTag(null);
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
