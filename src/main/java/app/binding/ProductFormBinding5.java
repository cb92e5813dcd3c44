/*
 * Concrete binding for a product form. It holds a scrollable set of labelled edit fields for name,
 * description, price and two stock values, a RecyclerView, an included toolbar_detail and an
 * included view_empty. The public constructor maps 22 slots, storing each include's binding in its
 * own slot, and the private constructor passes the edit fields, the list and both included
 * bindings to the superclass. executeBindings, hasPendingBindings and invalidateAll each act on
 * this binding's flag and then on both included bindings, toolbar first and empty view second.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ProductFormBinding5 extends FormBaseBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Slot 0 is the root holding the toolbar include, whose binding lands in slot 2. Slot 1 is
        // an inner layout holding the empty-view include, whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        String[] layouts = {"toolbar_detail"};
        int[] values = {com.pelsara.mogi.R.layout.toolbar_detail};
        sIncludes.setIncludes(0, layouts, new int[]{2}, values);
        // The locals are reused for the second include, but here values holds the target slot and
        // layoutIds holds the layout, the reverse of how the first call's names are used.
        layouts = new String[]{"view_empty"};
        values = new int[]{3};
        int[] layoutIds = {com.pelsara.mogi.R.layout.view_empty};
        sIncludes.setIncludes(1, layouts, values, layoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNamaProductTitle, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etNamaProduct, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNamaProductError, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvDescriptionTitle, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etDescriptionProduct, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvDescriptionProductError, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvHargaTitle, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etHargaProduct, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvIdr, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvHargaProductError, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStockTitle, 16);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etStockProduct, 17);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStockTitleSatuan, 18);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etStockProductSatuan, 19);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoTitle, 20);
        // These ids take slots 4 to 21; the title, error and scrollView slots are mapped but not
        // passed to the superclass.
        sViewsWithIds.put(com.pelsara.mogi.R.id.rvData, 21);
    }

    public ProductFormBinding5(final androidx.databinding.DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, sIncludes, sViewsWithIds));
    }

    // Takes the views of the layout, mapped once.
    private ProductFormBinding5(final androidx.databinding.DataBindingComponent component, final View view, final Object[] bindings) {
        // Edit fields are passed in the order description (10), price (13), name (7),
        // etStockProduct (17), etStockProductSatuan (19), not in slot order.
        super(component, view, (AppCompatEditText) bindings[10], (AppCompatEditText) bindings[13], (AppCompatEditText) bindings[7], (AppCompatEditText) bindings[17], (AppCompatEditText) bindings[19], (View) bindings[4], (RecyclerView) bindings[21], (ToolbarDetailBinding) bindings[2], (TextRowBinding) bindings[3], (ConstraintLayout) bindings[0]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        if (emptyBinding != null) {
            setContainedBinding(emptyBinding);
        }
        rootLayout.setTag(null);
        view.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(emptyBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((mDirtyFlags != 0L)) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) return true;
        if (emptyBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }
}
