/*
 * Builds the concrete employee form binding. One mapBindings call walks the root view and fills a
 * slot array, using VIEW_IDS for plain views and INCLUDES for the toolbar include, and the private
 * constructor hands those slots to FormBaseBinding. It then links the included toolbar binding,
 * tags the root with this binding and marks everything dirty. dirtyFlags, guarded by this object's
 * monitor, is the binding's only state of its own, and all three lifecycle methods also consult or
 * update the toolbar binding.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Concrete employee form binding built on FormBaseBinding. Its constructor arguments come from the
 * 39-slot array returned by mapBindings().
 */
public final class EmployeeFormBindingImpl extends FormBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // Sized 39, the same slot count passed to mapBindings() below. The entry pairs index 0 with the
        // toolbar_detail layout and index 1, and the constructor reads slot 1 as a
        // ToolbarDetailBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(39);
        INCLUDES.setIncludes(
            0,
            new String[] {"toolbar_detail"},
            new int[] {1},
            new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
        // Keys are view ids and values are slot indexes in the array mapBindings returns. Slots 0
        // and 1 are not listed because the constructor reads them as the root ConstraintLayout and
        // the toolbar binding. For example, btAdd maps to 38, and bindings[38] becomes the first
        // button passed to the base constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.pos, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.scrollView, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.viewContent, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNamaKaryawanTitle, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etNamaKaryawan, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNamaKaryawanError, 7);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvUsernameTitle, 8);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etUsernameKaryawan, 9);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvUsernamePlaceHolder, 10);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvUsernameError, 11);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPhoneKaryawanTitle, 12);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etPhoneKaryawan, 13);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPhonePlaceHolder, 14);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPhoneKaryawanError, 15);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPassKaryawanTitle, 16);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etPassKaryawan, 17);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivTooglePass, 18);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPassKaryawanError, 19);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPassConfKaryawanTitle, 20);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvCategoryTitle, 21);
        VIEW_IDS.put(com.pelsara.mogi.R.id.formKaryawan, 22);
        VIEW_IDS.put(com.pelsara.mogi.R.id.spinnerKaryawan, 23);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvCategoryProductError, 24);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvFotoProductTitle, 25);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivFotoKaryawan, 26);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivFotoKaryawanDel, 27);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btFoto, 28);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvFotoKtpTitle, 29);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivFotoKtp, 30);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivFotoKtpDel, 31);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btFotoKtp, 32);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTokoTitle, 33);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btAssignToko, 34);
        VIEW_IDS.put(com.pelsara.mogi.R.id.rvToko, 35);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btDelete, 36);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btBack, 37);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btAdd, 38);
    }

    /**
     * All bits are set, but the constructor's call to invalidateAll() replaces this with 2 before the binding
     * is used.
     */
    public long dirtyFlags = -1L;

    /**
     * The count 39 must stay one above the largest VIEW_IDS index, 38, so that every slot fits.
     * Adding an id with a higher index means raising this count too.
     */
    public EmployeeFormBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, INCLUDES, VIEW_IDS));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private EmployeeFormBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed in FormBaseBinding's parameter order, not slot order, which is why
        // bindings[38] comes first. Each cast must match the widget class the layout uses for that
        // id, or construction throws ClassCastException. A slot whose id is not found stays null.
        super(bindingComponent, root,
            (AppCompatButton) bindings[38],
            (AppCompatButton) bindings[34],
            (AppCompatButton) bindings[37],
            (AppCompatButton) bindings[36],
            (AppCompatButton) bindings[28],
            (AppCompatButton) bindings[32],
            (AppCompatEditText) bindings[6],
            (AppCompatEditText) bindings[17],
            (AppCompatEditText) bindings[13],
            (AppCompatEditText) bindings[9],
            (CircleImageView) bindings[26],
            (AppCompatImageView) bindings[27],
            (AppCompatImageView) bindings[30],
            (AppCompatImageView) bindings[31],
            (AppCompatImageView) bindings[18],
            (View) bindings[2],
            (RecyclerView) bindings[35],
            (AppCompatSpinner) bindings[23],
            (ToolbarDetailBinding) bindings[1],
            (AppCompatTextView) bindings[7],
            (AppCompatTextView) bindings[19],
            (AppCompatTextView) bindings[16],
            (AppCompatTextView) bindings[15],
            (AppCompatTextView) bindings[33],
            (AppCompatTextView) bindings[11],
            (AppCompatTextView) bindings[10],
            (ConstraintLayout) bindings[0]);
        // Registers the toolbar binding as contained in this one so that its rebind requests run
        // through this binding. This is skipped when slot 1 came back null.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        layoutRoot.setTag(null);
        // Stores this binding under the dataBinding key on root, so
        // DataBindingUtil.getBinding(root) can return it later.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        // Runs last, after every field is set, so the first requested pass starts from a fully
        // built object.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view here takes a bound value, so resetting the flags is this binding's whole job.
        // The toolbar then executes after the lock is released, so this monitor is not held while
        // it binds.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true as soon as this binding's own flags are nonzero. Only when they are 0 does
        // the toolbar binding decide the answer, so pending work in either one counts.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        // The flag is set before the toolbar is invalidated and the rebind requested. A
        // hasPendingBindings call made once the request is out therefore already sees pending
        // work.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

}
