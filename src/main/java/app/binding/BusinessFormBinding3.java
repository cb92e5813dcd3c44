package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
 * Concrete binding for the business form layout with 25 view slots. The included toolbarBinding is
 * tracked together with this binding's own dirty flags.
 */
public final class BusinessFormBinding3 extends OrderFormBaseBinding{

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsIds;
    static {
        // The 25 here is the same count mapBindings gets. Slot 0 is the root, slot 1 is the
        // included toolbar_detail, and slots 2 through 24 come from viewsIds.
        includes = new ViewDataBinding.IncludedLayouts(25);
                includes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
        viewsIds = new SparseIntArray();
        viewsIds.put(R.id.scrollView, 2);
        viewsIds.put(R.id.viewParent, 3);
        viewsIds.put(R.id.tvPhotoUsahaTitle, 4);
        viewsIds.put(R.id.tvPhotoUsahaMessage, 5);
        viewsIds.put(R.id.tvPhotoUsahaMessage2, 6);
        viewsIds.put(R.id.ivFotoUsaha, 7);
        viewsIds.put(R.id.ivFotoUsahaDel, 8);
        viewsIds.put(R.id.btFoto, 9);
        viewsIds.put(R.id.tvNamaUsahaTitle, 10);
        viewsIds.put(R.id.etNamaUsaha, 11);
        viewsIds.put(R.id.tvNamaUsahaError, 12);
        viewsIds.put(R.id.tvNamaCabangTitle, 13);
        viewsIds.put(R.id.etNamaCabang, 14);
        viewsIds.put(R.id.tvNamaCabangError, 15);
        viewsIds.put(R.id.tvPhoneTitle, 16);
        viewsIds.put(R.id.etPhone, 17);
        viewsIds.put(R.id.tvPhonePlaceHolder, 18);
        viewsIds.put(R.id.tvPhoneError, 19);
        viewsIds.put(R.id.tvPrintSize, 20);
        viewsIds.put(R.id.formKertas, 21);
        viewsIds.put(R.id.spinnerKertas, 22);
        viewsIds.put(R.id.btPreview, 23);
        viewsIds.put(R.id.btAdd, 24);
    }

    public BusinessFormBinding3(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewsIds));
    }

    private BusinessFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the parent constructor, and each cast must match that parameter's type
        // or construction fails with ClassCastException. Afterwards the root's tag is cleared.
        super(bindingComponent, root,
                (AppCompatButton) bindings[24], (AppCompatButton) bindings[9], (AppCompatButton) bindings[23], (AppCompatEditText) bindings[14], (AppCompatEditText) bindings[11], (AppCompatEditText) bindings[17], (ImageView) bindings[7], (AppCompatImageView) bindings[8], (NestedScrollView) bindings[2], (AppCompatSpinner) bindings[22], (ToolbarDetailBinding) bindings[1], (AppCompatTextView) bindings[19],
        (ConstraintLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The parent link sends the toolbarBinding's rebind requests through this binding.
        ViewDataBinding binding = toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Lets the binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        // This is called last so the toolbarBinding field is already set. It sets the flags to 2 and
        // schedules the first bind.
        invalidateAll();
    }

    /**
     * -1, with all bits set, holds until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // The toolbarBinding must be non-null, since this method uses it unchecked.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbarBinding is queried only after this object's lock is released.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
