/*
 * Holds the views of a supplier form: name, phone, address and description fields, their error
 * labels, a photo, action buttons and an included toolbar binding. The constructor maps 25 slots
 * with the toolbar include, registers the toolbar as a child, stores this binding on the root view
 * and marks everything dirty. Each override handles this binding's dirtyFlags under the lock and
 * then repeats the step on toolbar, so a rebind or a pending check covers both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SupplierFormBinding2 extends ProfileFormBinding3{

    /**
     * Sized to the 25 slots; toolbar_detail is included in the view at slot 0 and stored at slot
     * 1, so the id slots start at 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(25);
    public static final SparseIntArray viewIds;
    /**
     * All bits set until invalidateAll() runs in the constructor and leaves only 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        includes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{com.pelsara.mogi.R.layout.toolbar_detail});
        viewIds = new SparseIntArray();
        viewIds.put(com.pelsara.mogi.R.id.pos, 2);
        viewIds.put(com.pelsara.mogi.R.id.scrollView, 3);
        viewIds.put(com.pelsara.mogi.R.id.viewParent, 4);
        viewIds.put(com.pelsara.mogi.R.id.tvNamaSupllierTitle, 5);
        viewIds.put(com.pelsara.mogi.R.id.etNamaSupplier, 6);
        viewIds.put(com.pelsara.mogi.R.id.tvNamaSupplierError, 7);
        viewIds.put(com.pelsara.mogi.R.id.tvNoHpSupplierTitle, 8);
        viewIds.put(com.pelsara.mogi.R.id.etPhoneSupplier, 9);
        viewIds.put(com.pelsara.mogi.R.id.tvPhonePlaceHolder, 10);
        viewIds.put(com.pelsara.mogi.R.id.tvPhoneSupplierError, 11);
        viewIds.put(com.pelsara.mogi.R.id.tvAlamatPelanggan, 12);
        viewIds.put(com.pelsara.mogi.R.id.etAlamat, 13);
        viewIds.put(com.pelsara.mogi.R.id.tvAlamatError, 14);
        viewIds.put(com.pelsara.mogi.R.id.tvDescriptionTitle, 15);
        viewIds.put(com.pelsara.mogi.R.id.etDescription, 16);
        viewIds.put(com.pelsara.mogi.R.id.tvDescriptionError, 17);
        viewIds.put(com.pelsara.mogi.R.id.tvFotoProductTitle, 18);
        viewIds.put(com.pelsara.mogi.R.id.ivFotoSupplier, 19);
        viewIds.put(com.pelsara.mogi.R.id.ivFotoSupplierDel, 20);
        viewIds.put(com.pelsara.mogi.R.id.btFoto, 21);
        viewIds.put(com.pelsara.mogi.R.id.btDelete, 22);
        viewIds.put(com.pelsara.mogi.R.id.btBack, 23);
        viewIds.put(com.pelsara.mogi.R.id.btAdd, 24);
    }

    public SupplierFormBinding2(DataBindingComponent bindingComponent, View root) {
        // Example: pos goes to slot 2 and btAdd to 24, so the 25 slots hold the root, the toolbar
        // binding and 23 mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewIds));
    }

    // Takes the views already looked up from the inflated layout
    private SupplierFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 18 of the slots in its own parameter order, starting with btAdd
        // at 24 and ending with the root at 0 and viewParent at 4; slots 3, 5, 8, 10, 12, 15 and
        // 18 are not passed.
        super(bindingComponent, root
                , (AppCompatButton) bindings[24]
                , (AppCompatButton) bindings[23]
                , (AppCompatButton) bindings[22]
                , (AppCompatButton) bindings[21]
                , (AppCompatEditText) bindings[13]
                , (AppCompatEditText) bindings[16]
                , (AppCompatEditText) bindings[6]
                , (AppCompatEditText) bindings[9]
                , (CircleImageView) bindings[19]
                , (AppCompatImageView) bindings[20]
                , (View) bindings[2]
                , (ToolbarDetailBinding) bindings[1]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[4]
        );
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            // Links the toolbar binding to this one as its child.
            setContainedBinding(binding);
        }
        // Sets the layoutBody view's tag to null now that the mapping has finished.
        this.layoutBody.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Own flags are reset under the lock; executeBindingsOn(toolbar) is called outside it.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs any pending toolbar bindings as part of this pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // A form with clear flags still reports pending work while the toolbar has its own.
        if(toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // This binding uses bit 0x4 and replaces the -1 start value; the toolbar is reset before
        // requestRebind() runs.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        // Schedules the rebind rather than running it here.
        requestRebind();
    }
}
