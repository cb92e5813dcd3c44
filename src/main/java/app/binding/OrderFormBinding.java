/*
 * Binds the order form layout, which includes a toolbar layout as a child binding. The constructor
 * fills 44 slots in one tree walk and passes the views the superclass needs in its parameter
 * order. It then registers the toolbar binding as contained and tags the root with this binding.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's own dirty flag
 * and then forward to the toolbar binding, so callers only drive the outer binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OrderFormBinding extends UnitFormBinding {

    /**
     * Records that the root at slot 0 includes the toolbar layout, whose binding goes into slot 1.
     * The 44 given to the constructor is the total slot count.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_detail"},
            new int[] {1},
            new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
        // Plain views take slots 2 to 43. Several of them, such as section titles and currency
        // labels, are mapped here but not passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewContent, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvIdTitle, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvId, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvDate, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoTitle, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoName, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNameSupplier, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btAddSupplier, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewSupplier, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivFotoSupplier, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvSupplierName, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvSupplierAlamat, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvSupplierPhone, 16);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivSupplierDelete, 17);
        sViewsWithIds.put(com.pelsara.mogi.R.id.formSupplier, 18);
        sViewsWithIds.put(com.pelsara.mogi.R.id.spinnerSupplier, 19);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvFullnameError, 20);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNamaProductTitle, 21);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btAddProduct, 22);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rvView, 23);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rvProduct, 24);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleBiayaLain, 25);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etBiayaLain, 26);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvIdr, 27);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleDiskonTop, 28);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etDiskon, 29);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvIdr2, 30);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleNoteTop, 31);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etNote, 32);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleSubTotal, 33);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvSubTotal, 34);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleBiaya, 35);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvBiayaLain, 36);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleDiskon, 37);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvDiskon, 38);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTotal, 39);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTotal, 40);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btCancel, 41);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btSave, 42);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btPay, 43);
    }

    /**
     * -1 keeps the binding pending until the first pass. invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public OrderFormBinding(DataBindingComponent bindingComponent, View root) {
        // Passes sIncludes so that mapBindings creates the toolbar's child binding instead of
        // storing a bare view at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    private OrderFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 31 entries in superclass parameter order, not slot order. The add-product button
        // at slot 22 comes first, the supplier card at slot 12 comes last, and slot 1 is the
        // toolbar's binding object.
        super(bindingComponent, root
            , (AppCompatButton) bindings[22], (AppCompatButton) bindings[11], (AppCompatButton) bindings[41], (AppCompatButton) bindings[43], (AppCompatButton) bindings[42], (AppCompatEditText) bindings[26], (AppCompatEditText) bindings[29], (AppCompatEditText) bindings[32], (ConstraintLayout) bindings[18], (CircleImageView) bindings[13], (AppCompatImageView) bindings[17], (View) bindings[2], (RecyclerView) bindings[24], (NestedScrollView) bindings[3], (AppCompatSpinner) bindings[19], (ToolbarDetailBinding) bindings[1], (AppCompatTextView) bindings[36], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[38], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[34], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[40], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[12]
            );
        // The included toolbar binding reports to this binding.
        ViewDataBinding binding = toolbarInclude;
        // Registering the toolbar binding as contained makes its rebind requests go through this
        // binding, so both are refreshed in the same pass.
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Clears the layout marker tag on the view held in layoutMiddle once mapping has used it.
        this.layoutMiddle.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets a single bit, 0x2. Any nonzero value makes hasPendingBindings report work, and
            // executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so the next pass rebinds both layouts and not just this
        // one.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here. For example, with this flag at 0 but
        // the toolbar dirty, the method still returns true.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's flag is cleared, so one call on
        // the outer binding brings both up to date.
        executeBindingsOn(toolbarInclude);
    }
}
