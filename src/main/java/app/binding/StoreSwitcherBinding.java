/*
 * Holds the views of a screen that switches stores and shows pages under an indicator. It binds no
 * expressions and has no included layouts. Construction maps 13 slots, passes eight to the
 * superclass, stores this binding on the root view and calls invalidateAll. This moves the dirty
 * mask from -1 to 0x1, and the next executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StoreSwitcherBinding extends IndicatorPagerBinding{

    /**
     * Maps each view id to its slot; slot 0 holds the root and is not listed.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * A value of -1 sets all 64 bits, so the binding reports pending work even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(com.pelsara.mogi.R.id.pos, 1);
        viewIds.put(com.pelsara.mogi.R.id.center, 2);
        viewIds.put(com.pelsara.mogi.R.id.formToko, 3);
        viewIds.put(com.pelsara.mogi.R.id.ivToko, 4);
        viewIds.put(com.pelsara.mogi.R.id.tvTokoName, 5);
        viewIds.put(com.pelsara.mogi.R.id.spinnerToko, 6);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleDownload, 7);
        viewIds.put(com.pelsara.mogi.R.id.ivDownload, 8);
        viewIds.put(com.pelsara.mogi.R.id.titleView, 9);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleScreen, 10);
        viewIds.put(com.pelsara.mogi.R.id.magic_indicator, 11);
        viewIds.put(com.pelsara.mogi.R.id.view_pager, 12);
    }

    public StoreSwitcherBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the highest slot, 12 for view_pager, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    // Takes the views already looked up from the inflated layout
    private StoreSwitcherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, for example slot 3 (formToko) first and slot 12
        // (view_pager) last; slots 2, 4, 5, 7 and 9 are not passed.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[8]
                , (MagicIndicator) bindings[11]
                , (View) bindings[1]
                , (AppCompatSpinner) bindings[6]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (ViewPager2) bindings[12]
        );
        this.layout.setTag(null);
        // Keeps this binding reachable from its root view through the data-binding tag.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Bit 0x1 replaces the -1 start value before requestRebind() runs.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
