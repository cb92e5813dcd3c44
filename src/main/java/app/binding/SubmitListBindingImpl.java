/*
 * Binds a list screen with back and submit buttons: four slots, no includes, and only the root
 * layout passed to ContainerBinding. rvData, btBack and btSubmit are only cast, so nothing but
 * their type is checked. Rebinding only clears dirtyFlags, because executeBindings() writes no
 * views and there is no child binding to run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

public final class SubmitListBindingImpl extends ContainerBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rvData, 1);
        VIEW_IDS.put(R.id.btBack, 2);
        VIEW_IDS.put(R.id.btSubmit, 3);
    }

    public long dirtyFlags = -1;

    public SubmitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A slot count of 4 covers the root at slot 0 and the VIEW_IDS slots 1 to 3. The null
        // argument means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private SubmitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // Views without fields are still type-checked.
        AppCompatButton btBack = (AppCompatButton) bindings[2];
        AppCompatButton btSubmit = (AppCompatButton) bindings[3];
        RecyclerView rvData = (RecyclerView) bindings[1];
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag value used here. Any nonzero value keeps hasPendingBindings()
            // true until executeBindings() runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
