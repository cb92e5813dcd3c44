/*
 * Binds the main screen's notification icon, profile CircleImageView, count label, included
 * tab_menu layout and root ConstraintLayout onto MainScreenBinding2's fields. The public
 * constructor has mapBindings fill eight slots, slot 1 with the included binding described by
 * INCLUDES and slots 2 to 7 from VIEW_IDS. The private constructor then links headerBinding as a
 * child. invalidateAll, hasPendingBindings and executeBindings each reach headerBinding after
 * handling this binding's own dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainActivityBinding extends MainScreenBinding2 {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_IDS;
    static {
        // Inside the view in slot 0, the included view tagged tab_menu is bound as
        // R.layout.tab_menu and its binding stored in slot 1.
        INCLUDES.setIncludes(
                0
                , new String[] {"tab_menu"}
                , new int[] {1}
                , new int[] {com.pelsara.mogi.R.layout.tab_menu});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.navFragment, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivLogo, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivNotif, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNotifCount, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.ivProfile, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.bottomBar, 7);
    }

    public long dirtyFlags = -1L;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root, null,
                null,
                (ImageView) bindings[4],
                (CircleImageView) bindings[6],
                null,
                (TabMenuBinding) bindings[1],
                null,
                (TextView) bindings[5],
                (ConstraintLayout) bindings[0],
                null,
                null
        );
        // link the included tab menu binding to this one
        ViewDataBinding binding = headerBinding;
        if (binding != null) {
            // From here a rebind requested by the child binding is forwarded to this one.
            setContainedBinding(binding);
        }
        this.contentLayout.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Own flags are cleared before the include is handled. headerBinding must be non-null here
        // and in hasPendingBindings() and invalidateAll().
        executeBindingsOn(this.headerBinding);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero, and the child is asked outside the
        // lock.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // executeBindings tests no bit, so any nonzero value is enough to mark this binding
            // pending.
            dirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
}
