package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Concrete binding for the transaction detail layout. It maps 42 view slots once, hands them to
 * UnitFormBinding, and tracks its own rebind state alongside the included toolbarInclude's.
 */
public final class TransactionDetailBinding extends UnitFormBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsIds;
    static {
        // The 42 here must match the count given to mapBindings. Slot 0 is the root, slot 1 is the
        // included toolbar_detail, and viewsIds fills slots 2 through 41.
        includes = new ViewDataBinding.IncludedLayouts(42);
        includes.setIncludes(0,
                new String[]{"toolbar_detail"},
                new int[]{1}, new int[]{R.layout.toolbar_detail});
        viewsIds = new SparseIntArray();
        // Every index must be unique and lie in 2..41, inside the 42-slot array and clear of the
        // root and toolbarInclude slots.
        viewsIds.put(R.id.pos,2);
        viewsIds.put(R.id.scrollView, 3);
        viewsIds.put(R.id.viewContent, 4);
        viewsIds.put(R.id.tvIdTitle, 5);
        viewsIds.put(R.id.tvId, 6);
        viewsIds.put(R.id.tvDate, 7);
        viewsIds.put(R.id.tvTokoName, 8);
        viewsIds.put(R.id.tvNamaProductTitle, 9);
        viewsIds.put(R.id.btAddProduct, 10);
        viewsIds.put(R.id.rvProduct, 11);
        viewsIds.put(R.id.tvNameSupplier, 12);
        viewsIds.put(R.id.btAddSupplier, 13);
        viewsIds.put(R.id.viewSupplier, 14);
        viewsIds.put(R.id.ivFotoSupplier, 15);
        viewsIds.put(R.id.tvSupplierName, 16);
        viewsIds.put(R.id.tvSupplierAlamat, 17);
        viewsIds.put(R.id.tvSupplierPhone, 18);
        viewsIds.put(R.id.ivSupplierDelete, 19);
        viewsIds.put(R.id.tvFullnameError, 20);
        viewsIds.put(R.id.viewLeft, 21);
        viewsIds.put(R.id.tvTitleBiayaLain, 22);
        viewsIds.put(R.id.etBiayaLain, 23);
        viewsIds.put(R.id.tvIdr, 24);
        viewsIds.put(R.id.tvTitleDiskonTop, 25);
        viewsIds.put(R.id.etDiskon, 26);
        viewsIds.put(R.id.tvIdr2, 27);
        viewsIds.put(R.id.tvTitleNoteTop, 28);
        viewsIds.put(R.id.etNote, 29);
        viewsIds.put(R.id.viewRight, 30);
        viewsIds.put(R.id.tvTitleSubTotal, 31);
        viewsIds.put(R.id.tvSubTotal, 32);
        viewsIds.put(R.id.tvTitleBiaya, 33);
        viewsIds.put(R.id.tvBiayaLain, 34);
        viewsIds.put(R.id.tvTitleDiskon, 35);
        viewsIds.put(R.id.tvDiskon, 36);
        viewsIds.put(R.id.tvTitleTotal, 37);
        viewsIds.put(R.id.tvTotal, 38);
        viewsIds.put(R.id.btCancel, 39);
        viewsIds.put(R.id.btSave, 40);
        viewsIds.put(R.id.btPay, 41);
    }

    public TransactionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, includes, viewsIds));
    }

    private TransactionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the parent parameter at that position, or construction
        // fails with ClassCastException.
        super(bindingComponent, root,
                (AppCompatButton) bindings[10], (AppCompatButton) bindings[13], (AppCompatButton) bindings[39], (AppCompatButton) bindings[41], (AppCompatButton) bindings[40], (AppCompatEditText) bindings[23], (AppCompatEditText) bindings[26], (AppCompatEditText) bindings[29], null, (CircleImageView) bindings[15], (AppCompatImageView) bindings[19], (View) bindings[2], (RecyclerView) bindings[11], (NestedScrollView) bindings[3], null, (ToolbarDetailBinding) bindings[1], (AppCompatTextView) bindings[34], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[36], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[32], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[38], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[14]
        );
        // Clears this view's tag once mapping has resolved it.
        this.layoutMiddle.setTag(null);

        // Linking the toolbarInclude to this binding routes its rebind requests through the parent.
        ViewDataBinding binding = toolbarInclude;
        if (binding != null) {
            setContainedBinding(binding);
        }

        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // This runs last, after every field is set, because it calls into the toolbarInclude.
        invalidateAll();
    }

    /**
     * -1 sets all 64 bits, marking everything dirty until the constructor's invalidateAll sets 2.
     */
    public long dirtyFlags = -1;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the toolbarInclude call, so a change signalled meanwhile sets them
            // again and is not lost.
            this.dirtyFlags = 0;
        }

        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The toolbarInclude must be non-null here, since this method dereferences it without a check.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbarInclude is asked outside this object's lock, so the two monitors are never held
        // together.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
