/*
 * Binds a promo form whose root includes a toolbar_detail layout, passing nineteen of its views
 * and the toolbar's binding to StockListBinding. The rest of the views are only cast in the
 * constructor, to check their types. With no variables of its own, each binding call forwards to
 * toolbarInclude. executeBindings runs the toolbar's pending work, hasPendingBindings also asks
 * the toolbar, and invalidateAll invalidates both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

public final class PromoFormBinding extends StockListBinding {

    /**
     * Declares that root slot 0 includes toolbar_detail, with its binding placed at slot 1; 29
     * matches the array size.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIds;
    /**
     * Starts at -1, all bits pending, until the constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(29);
        sIncludes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
        sViewIds = new SparseIntArray();
        // Slots 2 to 28 come from these ids; the pos view at slot 2 is passed upward as a plain
        // View.
        sViewIds.put(R.id.pos, 2);
        sViewIds.put(R.id.scrollView, 3);
        sViewIds.put(R.id.tvNamaProductTitle, 4);
        sViewIds.put(R.id.etNamaProduct, 5);
        sViewIds.put(R.id.tvNamaProductError, 6);
        sViewIds.put(R.id.tvProdukTitle, 7);
        sViewIds.put(R.id.btAssignProduct, 8);
        sViewIds.put(R.id.rvProduct, 9);
        sViewIds.put(R.id.tvTitlePromo, 10);
        sViewIds.put(R.id.formTipe, 11);
        sViewIds.put(R.id.spinnerPromo, 12);
        sViewIds.put(R.id.etNominalPromo, 13);
        sViewIds.put(R.id.tvIdr, 14);
        sViewIds.put(R.id.tvHargaPromoError, 15);
        sViewIds.put(R.id.tvStartDate, 16);
        sViewIds.put(R.id.etStartDatePromo, 17);
        sViewIds.put(R.id.tvStartDatePromoError, 18);
        sViewIds.put(R.id.tvEndDate, 19);
        sViewIds.put(R.id.etEndDatePromo, 20);
        sViewIds.put(R.id.tvEndDateError, 21);
        sViewIds.put(R.id.tvTokoTitle, 22);
        sViewIds.put(R.id.btAssignToko, 23);
        sViewIds.put(R.id.rvToko, 24);
        sViewIds.put(R.id.tvWarn, 25);
        sViewIds.put(R.id.btDelete, 26);
        sViewIds.put(R.id.btBack, 27);
        sViewIds.put(R.id.btSubmit, 28);
    }


    public PromoFormBinding(DataBindingComponent bindingComponent, View view) {
        // The 29 slots hold the root, the toolbar binding and the 27 ids mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 29, sIncludes, sViewIds));
    }

    private PromoFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order must match StockListBinding's constructor; slot 1 is the toolbar's
        // binding object rather than a view.
        super(bindingComponent, view, (AppCompatButton) bindings[8], (AppCompatButton) bindings[23],
                (AppCompatButton) bindings[27], (AppCompatButton) bindings[26], (AppCompatButton) bindings[28], (AppCompatEditText) bindings[20], (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[13], (AppCompatEditText) bindings[17], (View) bindings[2], (RecyclerView) bindings[9], (RecyclerView) bindings[24], (AppCompatSpinner) bindings[12], (ToolbarDetailBinding) bindings[1], (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[25], (ConstraintLayout) bindings[0]);
        // Views without a field are still checked for their type.
        ConstraintLayout formTipe = (ConstraintLayout) bindings[11];
        NestedScrollView scrollView = (NestedScrollView) bindings[3];
        AppCompatTextView tvEndDate = (AppCompatTextView) bindings[19];
        AppCompatTextView tvEndDateError = (AppCompatTextView) bindings[21];
        AppCompatTextView tvNamaProductTitle = (AppCompatTextView) bindings[4];
        AppCompatTextView tvProdukTitle = (AppCompatTextView) bindings[7];
        AppCompatTextView tvStartDate = (AppCompatTextView) bindings[16];
        AppCompatTextView tvStartDatePromoError = (AppCompatTextView) bindings[18];
        AppCompatTextView tvTitlePromo = (AppCompatTextView) bindings[10];
        AppCompatTextView tvTokoTitle = (AppCompatTextView) bindings[22];
        if (toolbarInclude != null) {
            // Attaches the toolbar binding as a child before invalidateAll runs, so invalidating
            // both reaches a registered include.
            setContainedBinding(toolbarInclude);
        }

        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // The form binds no data itself, so the pass is clearing the flag and running the
        // toolbar's pending work.
        executeBindingsOn(this.toolbarInclude);
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Returns true when either the form's flag or the toolbar's work is pending.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // Invalidates the toolbar before the rebind request, so the next pass covers both.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

}
