/*
 * Binds a store screen with a store header (image and name), a title, a tab indicator and a
 * ViewPager2. One tree walk fills nine slots, and the constructor passes eight of them, including
 * the root, to the superclass. Only the title container at slot 5 is mapped but not kept. The root
 * is tagged with this binding, and a single dirty flag tracks whether a pass is pending.
 * executeBindings only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StoreTabBinding extends AbstractTabPagerBinding {

    /**
     * Slots 1 to 8 follow layout order. Slot 0 holds the root, so mapBindings is asked for 9
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.formToko, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivToko, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoName, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.titleView, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleScreen, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.magic_indicator, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.view_pager, 8);
    }

    /**
     * -1 keeps the binding pending until the first pass. invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public StoreTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private StoreTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. The store form container at slot 2
        // comes first and the pager at slot 8 comes last.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[2], (ImageView) bindings[3], (MagicIndicator) bindings[7], (View) bindings[1], (TextView) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[0], (ViewPager2) bindings[8]
            );
        // Clears the layout marker tag on the view held in contentLayout once mapping has used it.
        this.contentLayout.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Posts the pass for a later frame, so repeated invalidations before then cost one
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is pending. The read is synchronized with the writes
            // in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
