/*
 * Binds a store screen onto IndicatorPagerBinding's fields: a store form, a spinner, a download
 * icon, a MagicIndicator and a ViewPager2. The public constructor has mapBindings fill eleven
 * slots, slot 0 with the root ConstraintLayout and slots 1 to 10 from VIEW_IDS, and the private
 * constructor passes eight of them up. No variable is bound, so the flag methods only track
 * whether a rebind is pending.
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

public final class StoreBinding extends IndicatorPagerBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.pelsara.mogi.R.id.pos, 1);
        VIEW_IDS.put(com.pelsara.mogi.R.id.formToko, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivToko, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTokoName, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.spinnerToko, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitleDownload, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivDownload, 7);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitleScreen, 8);
        VIEW_IDS.put(com.pelsara.mogi.R.id.magic_indicator, 9);
        VIEW_IDS.put(com.pelsara.mogi.R.id.view_pager, 10);
    }

    /**
     * Set to all bits before the constructor body runs; invalidateAll() at its end narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public StoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private StoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor rather than slot order, and swapping
        // the two ConstraintLayouts from slots 2 and 0 would still compile.
        super(bindingComponent, root, (ConstraintLayout) bindings[2],
                (ImageView) bindings[7],
                (MagicIndicator) bindings[9],
                (View) bindings[1],
                (AppCompatSpinner) bindings[5],
                (TextView) bindings[8],
                (ConstraintLayout) bindings[0],
                (ViewPager2) bindings[10]
        );
        // this.layout is a superclass field, and its tag is cleared after mapBindings has used it
        // to find the view.
        this.layout.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
