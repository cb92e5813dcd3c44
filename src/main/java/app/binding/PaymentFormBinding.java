/*
 * Binds a payment screen of 34 views, one of which is an included toolbar_detail layout with its
 * own binding. The constructor locates the views by tag and id, passes them to the base class and
 * links the toolbar binding as a child. After that, invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's mDirtyFlags and then forward to the toolbar. No view
 * values are set here, so executing bindings only clears flags and runs the toolbar's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class PaymentFormBinding extends ShopListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include: toolbar_detail goes to slot 1, which is why
        // sViewsWithIds starts at 2; the 34 equals the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_detail"},
                new int[] {1},
                new int[] {R.layout.toolbar_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pos, 2);
        sViewsWithIds.put(R.id.pullToRefresh, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.viewContent, 5);
        sViewsWithIds.put(R.id.tvTunai, 6);
        sViewsWithIds.put(R.id.formCash, 7);
        sViewsWithIds.put(R.id.formText, 8);
        sViewsWithIds.put(R.id.tvText2, 9);
        sViewsWithIds.put(R.id.etUang, 10);
        sViewsWithIds.put(R.id.tvKembalian, 11);
        sViewsWithIds.put(R.id.tvWallet, 12);
        sViewsWithIds.put(R.id.rvDataWallet, 13);
        sViewsWithIds.put(R.id.tvBank, 14);
        sViewsWithIds.put(R.id.rvDataBank, 15);
        sViewsWithIds.put(R.id.tvEdc, 16);
        sViewsWithIds.put(R.id.rvDataEdc, 17);
        sViewsWithIds.put(R.id.formRekening, 18);
        sViewsWithIds.put(R.id.tvTypeTitle, 19);
        sViewsWithIds.put(R.id.formTipe, 20);
        sViewsWithIds.put(R.id.spinnerTipe, 21);
        sViewsWithIds.put(R.id.tvNmEdcTitle, 22);
        sViewsWithIds.put(R.id.formNmEdc, 23);
        sViewsWithIds.put(R.id.spinnerNmEdc, 24);
        sViewsWithIds.put(R.id.tvTextTitle, 25);
        sViewsWithIds.put(R.id.formText2, 26);
        sViewsWithIds.put(R.id.etRekeningBank, 27);
        sViewsWithIds.put(R.id.bottomView, 28);
        sViewsWithIds.put(R.id.tvTitle1, 29);
        sViewsWithIds.put(R.id.tvTotal, 30);
        sViewsWithIds.put(R.id.tvTitle2, 31);
        sViewsWithIds.put(R.id.tvMethode, 32);
        sViewsWithIds.put(R.id.btDone, 33);
    }

    public long mDirtyFlags = -1L;
    public PaymentFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private PaymentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to fit the base constructor's parameters; for
        // example R.id.etUang sits in slot 10 and becomes the fourth argument, an
        // AppCompatEditText, while slot 1 arrives already as a ToolbarDetailBinding.
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[28],
                (androidx.appcompat.widget.AppCompatButton) bindings[33], (androidx.appcompat.widget.AppCompatEditText) bindings[27], (androidx.appcompat.widget.AppCompatEditText) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[26],
                (View) bindings[2], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[15], (androidx.recyclerview.widget.RecyclerView) bindings[17], (androidx.recyclerview.widget.RecyclerView) bindings[13], (androidx.core.widget.NestedScrollView) bindings[4],
                (androidx.appcompat.widget.AppCompatSpinner) bindings[24], (androidx.appcompat.widget.AppCompatSpinner) bindings[21], (ToolbarDetailBinding) bindings[1], (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[30], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Registers the toolbar binding as contained in this one, so a rebind the toolbar requests
        // goes through this binding rather than being scheduled on its own.
        setContainedBinding(this.toolbarInclude);

        this.footerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the included toolbar runs its pending bindings through
        // executeBindingsOn.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, so callers need only ask
        // the outer binding.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar too before requesting a rebind, so the next executeBindings
        // refreshes both.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

}
