package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsara.mogi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MenuPagerBinding extends PagerSpinnerBinding  {

    /**
     * Sized 10, the same length as the array given to mapBindings. Slot 0 is the root, slot 1 the
     * included toolbar_menu binding, and slots 2 to 9 the mapped views.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The name, slot and layout-id arrays must stay the same length and order. Slot 1 is cast
        // to ToolbarMenuBinding in the constructor.
        sIncludes.setIncludes(0, 
                        new String[]{"toolbar_menu"},
                        new int[]{1},
                        new int[]{R.layout.toolbar_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pos, 2);
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(R.id.formToko, 4);
        sViewsWithIds.put(R.id.spinnerToko, 5);
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.tvTitleScreen, 7);
        sViewsWithIds.put(R.id.magic_indicator, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    
    public long mDirtyFlags = -1L;

    public MenuPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MenuPagerBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
             Object[] bindings) {
        // Slots 3, 6 and 7 are mapped but not passed on. Slot 1 is a binding object, not a View.
        super(bindingComponent, root, (ConstraintLayout) bindings[4]
                ,(MagicIndicator) bindings[8]
                ,(View) bindings[2]
                ,(AppCompatSpinner) bindings[5]
                ,(ToolbarMenuBinding) bindings[1]
                ,(ConstraintLayout) bindings[0]
                ,(ViewPager2) bindings[9]
            );
        // Only this step guards against a null include. invalidateAll(), hasPendingBindings() and executeBindings() call toolbarMenu
        // directly, so they require it to be non-null.
        ViewDataBinding binding = toolbarMenu;
        if (binding != null) {
            setContainedBinding(binding);
        }
        bottomLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Marks all bindings, including the included layout's, as dirty.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2, not 0x1. hasPendingBindings() only tests for non-zero.
            mDirtyFlags = 0x2L;
        }
        toolbarMenu.invalidateAll();
        requestRebind();
    }
    /**
     * @return true while this or the included layout has a dirty binding.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flags are zero, and outside the lock.
        if (toolbarMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Clears the dirty flags and passes on to the included layout.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbarMenu);
    }
}
