/*
 * Concrete binding for the home screen layout: a coordinator root, a content area holding an
 * included toolbar_menu, a profile view, a bottom sheet and a menu RecyclerView. The public
 * constructor maps ten slots and registers the include so that slot 2 holds the toolbar's own
 * binding. The private constructor passes the slots to the superclass and fills three parameters
 * with null. Each of executeBindings, hasPendingBindings and invalidateAll first handles this
 * binding's flag and then the toolbar binding, so the two are rebound, checked and invalidated
 * together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeMenuBinding extends MainScreenBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view at slot 1, and its binding is stored at slot 2.
        sIncludes.setIncludes(1, new String[]{"toolbar_menu"}, new int[]{2}, new int[]{com.pelsara.mogi.R.layout.toolbar_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.navFragment, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewProfile, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivProfile, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.bottom_sheet, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewTop, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewSlide, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rvDataMenu, 9);
    }

    public HomeMenuBinding(final androidx.databinding.DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    // Takes the views of the layout, mapped once.
    private HomeMenuBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] bindings) {
        // Slot 6 is the bottom sheet, 0 the coordinator, 1 the content layout, 4 the profile view
        // and 7 viewTop; navFragment (3) and viewSlide (8) are mapped but not passed on.
        super(component, view, (ConstraintLayout) bindings[6], (CoordinatorLayout) bindings[0], null, (CircleImageView) bindings[5], (RecyclerView) bindings[9], null, (ToolbarMenuBinding) bindings[2], null, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (View) bindings[7]);
        mDirtyFlags = -1L;
        coordinator.setTag(null);
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding; this step is skipped when the include was not found.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        contentLayout.setTag(null);
        view.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The toolbar's bindings run from here because, as a contained binding, it leaves
        // scheduling to this one.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((mDirtyFlags != 0L)) {
                return true;
            }
        }
        // A pending toolbar rebind also counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 marks this binding as invalidated, and the toolbar is invalidated as well, so both
            // update on the next pass.
            mDirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
