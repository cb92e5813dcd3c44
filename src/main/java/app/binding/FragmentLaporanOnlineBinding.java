/*
 * Binds a report layout with a search field and an add button. mapBindings fills five slots from a
 * four-entry id table, and the superclass receives three of them. One flag, guarded by
 * synchronized (this), tracks whether a bind pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class FragmentLaporanOnlineBinding extends FormFabBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.etSearch, 1);
        VIEW_IDS.put(com.pelsara.mogi.R.id.btCategory, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.rvData, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.fabAdd, 4);
    }
    public long mDirtyFlags;

    public FragmentLaporanOnlineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root ConstraintLayout, and slots 1 to 4 come from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private FragmentLaporanOnlineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (androidx.appcompat.widget.AppCompatEditText) bindings[1],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4],
                (ConstraintLayout) bindings[0]
        );
        this.mDirtyFlags = -1;

        // inputForm is a superclass field filled by the super call above. Its plain tag is cleared
        // before the root gets the keyed tag that points to this binding.
        this.inputForm.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 keeps hasPendingBindings true until executeBindings resets it
            // to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
