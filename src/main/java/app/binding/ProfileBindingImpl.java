/*
 * Binds a screen layout that includes a toolbar_menu layout, so it manages a nested binding
 * alongside its own views. Each lifecycle call cascades to the include. invalidateAll marks the
 * include dirty too, and hasPendingBindings consults it. executeBindings runs the include's
 * pending bindings after clearing this object's flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBindingImpl extends AbstractHomeBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 (all 64 bits set). The constructor's call to invalidateAll() then sets it to 4.
     */
    public long dirtyFlags = -1L;

    static {
        // The holder is sized to the 10 binding slots. setIncludes records that the view in slot 1
        // contains one include tagged toolbar_menu, whose binding goes into slot 2 and is inflated
        // from R.layout.toolbar_menu.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        String[] suffixes = new String[]{"toolbar_menu"};
        int[] indexes = new int[]{2};
        int[] layoutIdMap = new int[]{R.layout.toolbar_menu};
        includedLayouts.setIncludes(1, suffixes, indexes, layoutIdMap);
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.navFragment, 3);
        map.put(R.id.viewProfile, 4);
        map.put(R.id.ivProfile, 5);
        map.put(R.id.bottom_sheet, 6);
        map.put(R.id.viewTop, 7);
        map.put(R.id.viewSlide, 8);
        map.put(R.id.rvDataMenu, 9);
        viewIdMap = map;
    }

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three base parameters receive null, so those base fields stay null for this binding and
        // any code reading them must check. Slot 2 already holds a ToolbarMenuBinding because
        // mapBindings built it from the include entry.
        super(
                bindingComponent,
                root,
                (ConstraintLayout) bindings[6],
                (CoordinatorLayout) bindings[0],
                null,
                (CircleImageView) bindings[5],
                (FragmentContainerView) bindings[3],
                (RecyclerView) bindings[9],
                null,
                (ToolbarMenuBinding) bindings[2],
                null,
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[4],
                (View) bindings[7]);
        // Bound view without a field in the base binding
        View viewSlide = (View) bindings[8];
        coordinatorLayout.setTag(null);
        if (toolbarInclude != null) {
            // Registering the include as contained makes a rebind requested by the include go
            // through this parent binding.
            setContainedBinding(toolbarInclude);
        }
        menuLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The include is executed after this binding clears its own flag, so its views update in
        // the same pass.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // The include is invalidated before requestRebind, so the one scheduled pass sees both
        // bindings as dirty.
        toolbarInclude.invalidateAll();
        requestRebind();
    }
}
