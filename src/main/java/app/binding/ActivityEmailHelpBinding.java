/*
 * Two static tables assign slots in the array that mapBindings fills: the included toolbar goes to
 * slot 1, and view ids go to slots 2 to 9. The constructor casts those slots to the parent's
 * fields, adopts the toolbar binding, tags the root and marks everything dirty. The dirty state is
 * a lock-guarded flag combined with the toolbar binding's own state. executeBindings and
 * invalidateAll act on both, and hasPendingBindings asks both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
 * Binds activity_email_help: the included toolbar at 1, the message form and the two footer
 * buttons. Only the toolbar is bound.
 */
public final class ActivityEmailHelpBinding extends ButtonsBinding {

    /**
     * The 10 here must match the slot count passed to mapBindings: the root (0), the toolbar (1)
     * and eight views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The include sits in the root at slot 0; the toolbar_detail layout's binding is stored at
        // index 1.
        INCLUDES.setIncludes(0, new String[] {"toolbar_detail"}, new int[] {1}, new int[] {R.layout.toolbar_detail});
        VIEW_IDS.put(R.id.viewContent, 2);
        VIEW_IDS.put(R.id.tvTitle, 3);
        VIEW_IDS.put(R.id.etMessage, 4);
        VIEW_IDS.put(R.id.tvMessageError, 5);
        VIEW_IDS.put(R.id.divider, 6);
        VIEW_IDS.put(R.id.viewFooter, 7);
        VIEW_IDS.put(R.id.btBack, 8);
        VIEW_IDS.put(R.id.btSubmit, 9);
    }

    /**
     * Starts at -1 so the binding counts as pending until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public ActivityEmailHelpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ActivityEmailHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must agree with VIEW_IDS; for example, slot 9 (btSubmit) and slot 8 (btBack)
        // go to the two button parameters.
        super(bindingComponent, root, (AppCompatButton) bindings[9], (AppCompatButton) bindings[8],
                (AppCompatEditText) bindings[4], (View) bindings[6], (ToolbarDetailBinding) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5],
                (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[7]);
        // Makes the toolbar binding share this binding's lifecycle and rebinding.
        setContainedBinding(toolbar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the root view be looked up as belonging to this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // No variables are bound here, so the only work is running the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending when its own flag is set or when the toolbar still has work.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks itself dirty, then the toolbar, before one rebind is requested.
            dirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    public static ActivityEmailHelpBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_email_help, null, false, null);
    }
}
