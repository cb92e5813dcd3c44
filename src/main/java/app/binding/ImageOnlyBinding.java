/*
 * Binding for a layout whose single view, an AppCompatImageView, is the root; mapBindings is
 * called with one slot and no id table, so slot 0 is that view. It binds no variables, and its
 * flag only records that a rebind was requested between invalidateAll and executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageOnlyBinding extends SingleViewBinding {

    public long mDirtyFlags;

    public ImageOnlyBinding(final androidx.databinding.DataBindingComponent component, final View view) {
        super(component, view, (AppCompatImageView) mapBindings(component, view, 1, null, null)[0]);
        mDirtyFlags = -1L;
        content.setTag(null);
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
