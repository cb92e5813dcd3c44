/*
 * Connects a pager screen layout to ContainerBinding, which receives only the root from slot 0.
 * The seven id-mapped views at slots 1 to 7 are resolved by mapBindings into an 8-entry array and
 * read into constructor locals. A dirty flag held under the object's lock tracks pending rebinds,
 * and executing only clears it.
 */
package app.binding;

public final class TokoPagerBinding extends ContainerBinding  {

    /**
     * Slots 1 to 7 hold the titles, the header views, a MagicIndicator at 6 and a ViewPager2 at 7.
     * None of them is passed to the superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle1, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.formToko, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivToko, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoName, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleScreen, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.magic_indicator, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.view_pager, 7);
    }

    /**
     * 8 leaves room for the root plus slots 1 to 7. The null means there is no include table.
     */
    public TokoPagerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TokoPagerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    androidx.constraintlayout.widget.ConstraintLayout formToko = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    android.widget.ImageView ivToko = (android.widget.ImageView) bindings[3];
    net.lucode.hackware.magicindicator.MagicIndicator magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6];
    android.widget.TextView tvTitle1 = (android.widget.TextView) bindings[1];
    android.widget.TextView tvTitleScreen = (android.widget.TextView) bindings[5];
    android.widget.TextView tvTokoName = (android.widget.TextView) bindings[4];
    androidx.constraintlayout.widget.ConstraintLayout root1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    androidx.viewpager2.widget.ViewPager2 viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[7];
        // this.root here is the superclass field, while the bare root on the next line is the
        // constructor parameter. The field loses its plain tag; the parameter gets the keyed
        // binding tag.
        this.root.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        // Replaces the initial all-ones flag with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings resets the flag to zero.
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
     * Clears the flag only; no view is touched.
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
