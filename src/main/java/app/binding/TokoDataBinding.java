/*
 * Connects a screen layout with six id-mapped views to EmptyStateBinding. mapBindings fills a
 * 7-entry array, and five of those views plus the root go to the superclass. A dirty flag held
 * under the object's lock records whether a rebind is pending; there are no included layouts to
 * forward calls to.
 */
package app.binding;

public final class TokoDataBinding extends EmptyStateBinding  {

    /**
     * Ids map to slots 1 to 6, with slot 0 kept for the root. The title at slot 5 is the only one
     * not handed to the superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.formToko, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivToko, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoName, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleScreen, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rvData, 6);
    }

    /**
     * 7 is the highest slot plus one. The null stands for the include table, since this layout
     * includes none.
     */
    public TokoDataBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TokoDataBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
, (android.widget.ImageView) bindings[3]
, (android.view.View) bindings[1]
, (androidx.recyclerview.widget.RecyclerView) bindings[6]
, (android.widget.TextView) bindings[4]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    androidx.constraintlayout.widget.ConstraintLayout formToko = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    android.widget.ImageView ivToko = (android.widget.ImageView) bindings[3];
    android.view.View pos = (android.view.View) bindings[1];
    androidx.recyclerview.widget.RecyclerView rvData = (androidx.recyclerview.widget.RecyclerView) bindings[6];
    android.widget.TextView tvTitleScreen = (android.widget.TextView) bindings[5];
    android.widget.TextView tvTokoName = (android.widget.TextView) bindings[4];
    androidx.constraintlayout.widget.ConstraintLayout view = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on contentLayout. The keyed binding tag is set on root next, and
        // invalidateAll then replaces the initial all-ones flag with 0x1.
        this.contentLayout.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the flag to 0x1 under the lock and requests a rebind after releasing the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is nonzero, which is from an invalidateAll call until the next
     * executeBindings.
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
     * Only clears the flag; nothing is written to the views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
