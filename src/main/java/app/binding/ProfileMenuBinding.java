/*
 * Binds a layout of a logo ImageView, two TextViews and a RecyclerView under a ConstraintLayout
 * root. The public constructor maps the views into a seven-slot array, and the private one hands
 * four of those slots, cast to their types, to the superclass. Each dirty-flag method locks on the
 * instance, so the flag's reads and writes stay consistent across threads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

public final class ProfileMenuBinding extends TabMenuBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.profileView, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvEmail, 4);
        sViewsWithIds.put(R.id.menuView, 5);
        sViewsWithIds.put(R.id.rvDataMenu, 6);
    }
    
    /**
     * Starts with all bits set, so hasPendingBindings() reports dirty from the start. The constructor's call to invalidateAll()
     * then narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ProfileMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root at 0 and the six ids at 1 to 6, one more than the largest
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ProfileMenuBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
             Object[] bindings) {
        // Slots go in the superclass's parameter order, not index order: 1, 6, 4, 3. So tvEmail at
        // slot 4 is passed before tvName at slot 3.
        super(bindingComponent, root, (ImageView) bindings[1]
                ,(RecyclerView) bindings[6]
                ,(TextView) bindings[4]
                ,(TextView) bindings[3]
            );
        final ConstraintLayout view0 = (ConstraintLayout) bindings[0];
        view0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Marks all bindings as dirty.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * @return true while any binding is dirty.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Clears the dirty flags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is written here, so this call only resets the state that
            // hasPendingBindings() reads, until invalidateAll() sets it again.
            mDirtyFlags = 0L;
        }
    }
}
