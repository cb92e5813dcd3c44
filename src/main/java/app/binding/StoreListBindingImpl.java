/*
 * Binds a list screen that includes two layouts, toolbar_detail and view_empty, so it coordinates
 * two nested bindings along with its own flag. Views come from mapBindings, and the root and both
 * include bindings go to the base binding. Each lifecycle call passes through to the includes.
 * invalidateAll resets them, hasPendingBindings asks them, and executeBindings runs them after
 * clearing its own flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class StoreListBindingImpl extends AbstractListEditBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        // setIncludes(0, ...) records that the root view in slot 0 holds both includes.
        // toolbar_detail's binding goes into slot 1 and view_empty's into slot 2, each inflated
        // from the layout at the same array position.
        includedLayouts.setIncludes(0, new String[]{"toolbar_detail", "view_empty"}, new int[]{1, 2}, new int[]{R.layout.toolbar_detail, R.layout.view_empty});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pos, 3);
        viewIdMap.put(R.id.formToko, 4);
        viewIdMap.put(R.id.ivToko, 5);
        viewIdMap.put(R.id.tvTokoName, 6);
        viewIdMap.put(R.id.etSearch, 7);
        viewIdMap.put(R.id.pullToRefresh, 8);
        viewIdMap.put(R.id.scrollView, 9);
        viewIdMap.put(R.id.veilRecyclerView, 10);
        viewIdMap.put(R.id.progressBar, 11);
        viewIdMap.put(R.id.fabAdd, 12);
    }

    /**
     * Starts at -1 (all bits set). The call to invalidateAll() in the constructor sets it to 4.
     */
    public long dirtyFlags = -1L;

    public StoreListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 13 slots: 0 is the root, 1 and 2 are the include bindings, and 3 to 12 are the
        // views listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private StoreListBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        super(bindingComponent,
                root,
                (AppCompatEditText) bindings[7],
                (FloatingActionButton) bindings[12],
                (ConstraintLayout) bindings[4],
                (ImageView) bindings[5],
                (View) bindings[3],
                (ProgressBar) bindings[11],
                (SwipeRefreshLayout) bindings[8],
                (ToolbarDetailBinding) bindings[1],
                (TextView) bindings[6],
                (VeilRecyclerFrameView) bindings[10],
                (ConstraintLayout) bindings[0],
                (TextRowBinding) bindings[2]);
        // scrollView is only cast, which checks at construction that the view with id scrollView
        // is a NestedScrollView.
        NestedScrollView scrollView = (NestedScrollView) bindings[9];
        if (toolbarInclude != null) {
            setContainedBinding(toolbarInclude);
        }
        footerLayout.setTag(null);
        if (listInclude != null) {
            setContainedBinding(listInclude);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The includes run after this binding's flag is cleared, the toolbar first and then the
        // list.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(listInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks short-circuit in order: this binding's own flag, then the toolbar include, then
        // the list include. The first dirty one answers true without the rest being queried.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (listInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // Both includes are reset before requestRebind() runs.
        toolbarInclude.invalidateAll();
        // Both includes are marked dirty before requestRebind, so the single scheduled pass
        // rebinds this binding and both children.
        listInclude.invalidateAll();
        requestRebind();
    }
}
