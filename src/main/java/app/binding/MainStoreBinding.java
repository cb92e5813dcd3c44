/*
 * Binds a store screen onto IndicatorPagerIncludeBinding's fields: a store form with an image and
 * a name label, a MagicIndicator over a ViewPager2, and an included toolbar_detail layout. The
 * public constructor has mapBindings fill eight slots, slot 1 with the toolbar's binding from
 * INCLUDES and slots 2 to 7 from VIEW_IDS. The private constructor makes that binding a child of
 * this one. invalidateAll and executeBindings always reach include, while hasPendingBindings asks
 * it only when dirtyFlags is zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainStoreBinding extends IndicatorPagerIncludeBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_IDS;
    static {
        // The included view tagged toolbar_detail inside slot 0 is bound as
        // R.layout.toolbar_detail, and its ToolbarDetailBinding goes into slot 1, which the
        // constructor casts.
        INCLUDES.setIncludes(
                0
                , new String[] {"toolbar_detail"}
                , new int[] {1}
                , new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.pos, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.formToko, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivToko, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTokoName, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.magic_indicator, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.view_pager, 7);
    }

    public long dirtyFlags = -1L;

    public MainStoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private MainStoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes a slot's view type: a layout view of another type throws
        // ClassCastException here, and a slot with no matching view passes null.
        super(bindingComponent, root, (ConstraintLayout) bindings[3],
                (ImageView) bindings[4],
                (MagicIndicator) bindings[6],
                (View) bindings[2],
                (ToolbarDetailBinding) bindings[1],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[0],
                (ViewPager2) bindings[7]
        );
        // link the included toolbar binding to this one
        ViewDataBinding binding = include;
        if (binding != null) {
            // Rebind requests from the toolbar binding are then forwarded to this binding.
            setContainedBinding(binding);
        }
        this.layout.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Own flags are cleared first, then the include is handled. executeBindings(), hasPendingBindings() and invalidateAll() all need the
        // include to be non-null.
        executeBindingsOn(include);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only a nonzero value matters, since executeBindings tests no bit.
            dirtyFlags = 0x2L;
        }
        // Invalidating this binding also resets the included toolbar binding, before requestRebind() runs.
        include.invalidateAll();

        requestRebind();
    }
}
