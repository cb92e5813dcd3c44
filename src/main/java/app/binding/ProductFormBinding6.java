/*
 * Binds the product form layout, which includes toolbar_detail. mapBindings fills 34 slots: slot 0
 * is the root, slot 1 receives the toolbar's own binding through INCLUDES, and slots 2 to 33 come
 * from VIEW_IDS. The private constructor casts the slots the superclass takes, links the toolbar
 * binding, tags the root and invalidates everything. After that, invalidateAll, executeBindings
 * and hasPendingBindings each act on the parent flag and the toolbar binding together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ProductFormBinding6 extends ContentPageBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // mapBindings below is also given 34 as its array size, so a new id needs a slot below 34,
        // or both numbers must be raised.
        INCLUDES = new ViewDataBinding.IncludedLayouts(34);
        // The include sits directly inside the view in slot 0, and its binding for toolbar_detail
        // lands in slot 1, which the constructor casts to ToolbarDetailBinding.
        INCLUDES.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{com.pelsara.mogi.R.layout.toolbar_detail});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.pos, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.scrollView, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.viewData, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNonAktif, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.switchAktif, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvAktif, 7);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvFotoProductTitle, 8);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivFotoProduct, 9);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivFotoProductDel, 10);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btFoto, 11);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNamaProductTitle, 12);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etNamaProduct, 13);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNamaProductError, 14);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvDescriptionTitle, 15);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etDescriptionProduct, 16);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvDescriptionProductError, 17);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvHargaTitle, 18);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etHargaProduct, 19);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvIdr, 20);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvHargaProductError, 21);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvCategoryTitle, 22);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btAssignCategory, 23);
        VIEW_IDS.put(com.pelsara.mogi.R.id.rvCategory, 24);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvSatuanTitle, 25);
        VIEW_IDS.put(com.pelsara.mogi.R.id.rvSatuan, 26);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btAddSatuan, 27);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTokoTitle, 28);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btAssignToko, 29);
        VIEW_IDS.put(com.pelsara.mogi.R.id.rvToko, 30);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btDelete, 31);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btBack, 32);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btSubmit, 33);
    }
    /**
     * Nonzero means a pass is pending; the overrides below guard it with synchronized (this).
     */
    public long mDirtyFlags;

    public ProductFormBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings runs inside the this(...) argument because Java permits no statements before
        // the super call that needs its result.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, INCLUDES, VIEW_IDS));
    }

    private ProductFormBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, grouped by type, not the slot order;
        // the first seven are buttons from slots 27, 23, 29, 32, 31, 11 and 33. A swapped index
        // between two buttons goes unnoticed at runtime. A swapped index between different types
        // throws ClassCastException during construction.
        super(bindingComponent,
                root,
                (androidx.appcompat.widget.AppCompatButton) bindings[27],
                (androidx.appcompat.widget.AppCompatButton) bindings[23],
                (androidx.appcompat.widget.AppCompatButton) bindings[29],
                (androidx.appcompat.widget.AppCompatButton) bindings[32],
                (androidx.appcompat.widget.AppCompatButton) bindings[31],
                (androidx.appcompat.widget.AppCompatButton) bindings[11],
                (androidx.appcompat.widget.AppCompatButton) bindings[33],
                (androidx.appcompat.widget.AppCompatEditText) bindings[16],
                (androidx.appcompat.widget.AppCompatEditText) bindings[19],
                (androidx.appcompat.widget.AppCompatEditText) bindings[13],
                (androidx.appcompat.widget.AppCompatImageView) bindings[9],
                (androidx.appcompat.widget.AppCompatImageView) bindings[10],
                (View) bindings[2],
                (RecyclerView) bindings[24],
                (RecyclerView) bindings[26],
                (RecyclerView) bindings[30],
                (SwitchCompat) bindings[6],
                (ToolbarDetailBinding) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[17],
                (androidx.appcompat.widget.AppCompatTextView) bindings[21],
                (androidx.appcompat.widget.AppCompatTextView) bindings[14],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[0]
        );
        // All bits stay set until invalidateAll below replaces the value with 2.
        this.mDirtyFlags = -1;

        // Routes the toolbar binding's rebind requests through this binding, so the two are bound
        // in one pass.
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        this.layoutBottom.setTag(null);
        // The keyed tag lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Called after the parent flag is cleared and outside the lock, so the toolbar's pending
        // changes are applied in the same pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when the toolbar binding still has work, even though this binding's own
        // flag is 0.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The toolbar is invalidated before requestRebind, so the scheduled pass finds both
        // bindings dirty.
        this.toolbar.invalidateAll();
        requestRebind();
    }
}
