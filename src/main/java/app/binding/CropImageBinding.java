/*
 * Binds a cropping screen's views to a dirty-flag word. A static table gives three view ids fixed
 * slots, and the constructor has mapBindings fill a four-slot array from the inflated tree. The
 * constructor ends with invalidateAll, so a new binding reports pending work until executeBindings
 * clears the word. All three flag methods run under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;
import com.pelsara.mogi.R;

public final class CropImageBinding extends ItemBindingBase {

    /**
     * Maps each view id to its slot in the array mapBindings returns. No id uses slot 0, which the
     * constructor reads as the root ConstraintLayout, hence the count of 4 for three ids.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.cropImageView, 1);
        sViewIds.put(R.id.iv_after_crop, 2);
        sViewIds.put(R.id.bt_crop, 3);
    }

    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll replaces it with 1 before
     * the object is returned.
     */
    public long mDirtyFlags = -1L;

    public CropImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewIds));
    }

    private CropImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);

        Button bt = (Button) bindings[3];
        CropImageView civ = (CropImageView) bindings[1];
        ImageView iv = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
