/*
 * Builds the concrete promo form binding in the same way as the employee form. mapBindings fills
 * the slot array from VIEW_IDS and the toolbar include, and the private constructor passes the
 * views to SpinnerFormBaseBinding. The constructor then links the toolbar binding, tags the root
 * and requests a first pass. dirtyFlags, guarded by this object's monitor, tracks pending work,
 * and the execute, pending and invalidate methods each involve the included toolbar binding as
 * well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Concrete promo form binding built on SpinnerFormBaseBinding, filled from the 34-slot array
 * returned by mapBindings().
 */
public final class PromoFormBindingImpl extends SpinnerFormBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // Sized 34 to match the slot count passed to mapBindings(). Index 0 is paired with the
        // toolbar_detail layout and index 1, and slot 1 is read back as the ToolbarDetailBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(34);
        INCLUDES.setIncludes(
            0,
            new String[] {"toolbar_detail"},
            new int[] {1},
            new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
        // Maps each view id to its slot. Indexes 2 through 33 are each used once, leaving 0 and 1
        // for the root layout and the toolbar include. For example, spinnerPromo sits at slot 9,
        // which the constructor passes as the AppCompatSpinner argument.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.pos, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.scrollView, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNamaProductTitle, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etNamaProduct, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNamaProductError, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitlePromo, 7);
        VIEW_IDS.put(com.pelsara.mogi.R.id.formTipe, 8);
        VIEW_IDS.put(com.pelsara.mogi.R.id.spinnerPromo, 9);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etNominalPromo, 10);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPersen, 11);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvHargaPromoError, 12);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvMaxDiscount, 13);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etMaxDiscount, 14);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvMaxDiscountError, 15);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvIdr2, 16);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvMinimumPay, 17);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etMinimumPay, 18);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvMinimumPayError, 19);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvIdr1, 20);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvStartDate, 21);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etStartDatePromo, 22);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvStartDatePromoError, 23);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvEndDate, 24);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etEndDatePromo, 25);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvEndDateError, 26);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTokoTitle, 27);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btAssignToko, 28);
        VIEW_IDS.put(com.pelsara.mogi.R.id.rvToko, 29);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvWarn, 30);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btDelete, 31);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btBack, 32);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btSubmit, 33);
    }

    /**
     * All bits are set until the constructor's call to invalidateAll() replaces this with 2.
     */
    public long dirtyFlags = -1L;

    public PromoFormBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // The 34 here must stay one above the largest VIEW_IDS index, 33; an id mapped beyond that
        // would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, INCLUDES, VIEW_IDS));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private PromoFormBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow SpinnerFormBaseBinding's parameter order: bindings[28], the
        // btAssignToko view, is the first button, and bindings[0], the root layout, comes last.
        // Every cast has to agree with the view class in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root,
            (AppCompatButton) bindings[28],
            (AppCompatButton) bindings[32],
            (AppCompatButton) bindings[31],
            (AppCompatButton) bindings[33],
            (AppCompatEditText) bindings[25],
            (AppCompatEditText) bindings[14],
            (AppCompatEditText) bindings[18],
            (AppCompatEditText) bindings[5],
            (AppCompatEditText) bindings[10],
            (AppCompatEditText) bindings[22],
            (View) bindings[2],
            (RecyclerView) bindings[29],
            (AppCompatSpinner) bindings[9],
            (ToolbarDetailBinding) bindings[1],
            (AppCompatTextView) bindings[11],
            (AppCompatTextView) bindings[15],
            (AppCompatTextView) bindings[19],
            (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[12],
            (AppCompatTextView) bindings[30],
            (ConstraintLayout) bindings[0]);
        // Skipped if slot 1 is null. Otherwise the toolbar binding is attached as a child, so its
        // rebinds run through this one.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        layoutRoot.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        // Called last, so the base fields and the toolbar link exist before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // This binding sets no view values itself, so resetting the flags is all of its own work.
        // The toolbar's pending bindings then run outside the lock.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // A nonzero own flag returns true without asking the toolbar; the toolbar is consulted
        // only when this binding is clean.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        // The order is flag first, then the toolbar, then requestRebind, so the requested pass
        // finds both bindings dirty.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

}
