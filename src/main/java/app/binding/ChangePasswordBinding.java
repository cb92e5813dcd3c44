/*
 * Binds a change-password screen. mapBindings walks the root view once and fills a 16-slot array,
 * and the constructor casts each slot and hands it to FormDialogBinding in the order that class
 * expects. Slot 0 is the root layout, slot 1 is the included toolbar binding, and slots 2 to 15
 * come from VIEW_IDS. The screen has no expressions of its own, so executeBindings,
 * hasPendingBindings and invalidateAll only track one dirty bit and pass the work on to the
 * toolbar binding.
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

import com.pelsara.mogi.R;

public final class ChangePasswordBinding extends FormDialogBinding {

    // Included layouts: toolbar at index 1.
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Size 16 matches the count passed to mapBindings; btSubmit at 15 is the highest index
        // used.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(0, new String[] {"toolbar_detail"}, new int[] {1}, new int[] {R.layout.toolbar_detail});
    }
    // View id -> index in the bindings array.
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pos, 2);
        VIEW_IDS.put(R.id.rightView, 3);
        VIEW_IDS.put(R.id.tvTitle, 4);
        VIEW_IDS.put(R.id.edittextold_pass, 5);
        VIEW_IDS.put(R.id.ivToogleOldPass, 6);
        VIEW_IDS.put(R.id.tvOldPassError, 7);
        VIEW_IDS.put(R.id.edittext_pass, 8);
        VIEW_IDS.put(R.id.ivTooglePass, 9);
        VIEW_IDS.put(R.id.tvPassError, 10);
        VIEW_IDS.put(R.id.edittext_conf_pass, 11);
        VIEW_IDS.put(R.id.ivTooglePassConf, 12);
        VIEW_IDS.put(R.id.tvConfError, 13);
        VIEW_IDS.put(R.id.btBack, 14);
        VIEW_IDS.put(R.id.btSubmit, 15);
    }

    public long dirtyFlags;
    public ChangePasswordBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, bindings(bindingComponent, view));
    }
    private ChangePasswordBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatButton) bindings[14]
            , (AppCompatButton) bindings[15]
            , (AppCompatEditText) bindings[11]
            , (AppCompatEditText) bindings[8]
            , (AppCompatEditText) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[12]
            , (View) bindings[2]
            , (ToolbarDetailBinding) bindings[1]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[10]
            , (ConstraintLayout) bindings[0]
            );
        // Every bit starts set, so the binding counts as pending until its first pass.
        // invalidateAll below narrows this to 0x2.
        this.dirtyFlags = 0xffffffffffffffffL;
        // Registers the toolbar as a contained child binding. This is skipped when the layout
        // produced no toolbar binding.
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        this.rootLayout.setTag(null);
        // Stored under R.id.dataBinding so that this binding can later be found from its root
        // view.
        view.setTag(R.id.dataBinding, this);
        // Must run after the toolbar is set, because invalidateAll also invalidates the toolbar.
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent bindingComponent, View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 16, INCLUDES, VIEW_IDS);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending work in the same pass, since this binding has no view updates
        // of its own to apply.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending here, so anyone waiting on this binding also
        // waits on the included header.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 is the only bit this binding uses.
                dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
