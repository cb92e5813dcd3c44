package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsara.mogi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StoreHeaderBinding extends PagerHeaderBinding  {

    /**
     * No include, so mapBindings gets null for includes. Slots 1 to 8 plus the root at slot 0 give
     * the size 9 passed below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pos, 1);
        sViewsWithIds.put(R.id.formToko, 2);
        sViewsWithIds.put(R.id.ivToko, 3);
        sViewsWithIds.put(R.id.tvTokoName, 4);
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.tvTitleScreen, 6);
        sViewsWithIds.put(R.id.magic_indicator, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }
    
    /**
     * All bits set until the constructor's call to invalidateAll() replaces the value with 0x1.
     */
    public long mDirtyFlags = -1L;

    public StoreHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private StoreHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
             Object[] bindings) {
        // Every slot except 5 is passed on. Slot 0 is the root ConstraintLayout, and each cast
        // must match the view's type in the layout.
        super(bindingComponent, root, (ConstraintLayout) bindings[2]
                ,(ImageView) bindings[3]
                ,(MagicIndicator) bindings[7]
                ,(View) bindings[1]
                ,(TextView) bindings[6]
                ,(TextView) bindings[4]
                ,(ConstraintLayout) bindings[0]
                ,(ViewPager2) bindings[8]
            );
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Marks all bindings as dirty.
     */
    @Override
    public final void invalidateAll() {
        // Setting the flag under the lock keeps it consistent with the locked reads in hasPendingBindings() and
        // writes in executeBindings().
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
            mDirtyFlags = 0L;
        }
    }
}
