/*
 * Binds the home screen layout. The constructor maps eight view slots, with slot 1 holding an
 * included tab_menu binding, and hands the typed views to AbstractHomeBinding, leaving several of
 * its parameters null. It then tags the root so the binding can be found from it and schedules a
 * first rebind. executeBindings() updates no views itself: it clears dirtyFlags and runs the
 * pending bindings of profileInclude, and hasPendingBindings() reports pending work in either one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainBindingImpl extends AbstractHomeBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Eight slots, numbered 0 to 7: the include on the root (slot 0) puts the tab_menu binding
        // in slot 1, and VIEW_IDS fills slots 2 to 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"tab_menu"}, new int[]{1}, new int[]{R.layout.tab_menu});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.navFragment, 2);
        VIEW_IDS.put(R.id.ivLogo, 3);
        VIEW_IDS.put(R.id.ivNotif, 4);
        VIEW_IDS.put(R.id.tvNotifCount, 5);
        VIEW_IDS.put(R.id.ivProfile, 6);
        VIEW_IDS.put(R.id.bottomBar, 7);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll() replaces
     * the value. Any nonzero value means pending.
     */
    public long dirtyFlags = -1;

    public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null, null, (ImageView) bindings[4], (CircleImageView) bindings[6], (FragmentContainerView) bindings[2], null,
                (TabMenuBinding) bindings[1], null, (TextView) bindings[5], (ConstraintLayout) bindings[0], null, null);
        // Views without fields are still type-checked.
        ImageView bottomBar = (ImageView) bindings[7];
        ImageView ivLogo = (ImageView) bindings[3];
        // Makes this binding the container of profileInclude, so its rebind requests go through
        // this binding. The step is skipped when the field is null.
        if (profileInclude != null) {
            setContainedBinding(profileInclude);
        }
        this.menuLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(profileInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (profileInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value differs from the other bindings. It is set before the include is marked
            // and before requestRebind() runs.
            dirtyFlags = 4;
        }
        profileInclude.invalidateAll();
        requestRebind();
    }
}
