package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsara.mogi.R;

/**
 * Binds a layout with seventeen view slots. Three of them, 2 to 4, are filled by included layouts.
 */
public final class PosActivityBinding extends FormScreenBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Include slots 2, 4 and 3 must match the indices the constructor casts to
        // ToolbarMenuBinding, HomeContentBinding and TextRowBinding.
        INCLUDES.setIncludes(0, new String[]{"toolbar_menu", "activity_penjualan_add1"}, new int[]{2, 4}, new int[]{R.layout.toolbar_menu, R.layout.activity_penjualan_add1});
        INCLUDES.setIncludes(1, new String[]{"view_empty"}, new int[]{3}, new int[]{R.layout.view_empty});
        // Mapped ids take slots 5 to 16. With slots 0 to 4 that gives exactly the seventeen passed
        // to n.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.pos, 5);
        VIEWS_WITH_IDS.put(R.id.center, 6);
        VIEWS_WITH_IDS.put(R.id.formToko, 7);
        VIEWS_WITH_IDS.put(R.id.ivToko, 8);
        VIEWS_WITH_IDS.put(R.id.tvTokoName, 9);
        VIEWS_WITH_IDS.put(R.id.titleView, 10);
        VIEWS_WITH_IDS.put(R.id.tvTitleScreen, 11);
        VIEWS_WITH_IDS.put(R.id.formCategory, 12);
        VIEWS_WITH_IDS.put(R.id.spinnerCategory, 13);
        VIEWS_WITH_IDS.put(R.id.etSearch, 14);
        VIEWS_WITH_IDS.put(R.id.pullToRefresh, 15);
        VIEWS_WITH_IDS.put(R.id.veilRecyclerView, 16);
    }

    public long dirtyFlags;

    public PosActivityBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views mapped from the layout so they can be handed to the superclass.
    private PosActivityBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (AppCompatEditText) bindings[14], (HomeContentBinding) bindings[4], (ConstraintLayout) bindings[7], (ImageView) bindings[8], (ConstraintLayout) bindings[1], (View) bindings[5], (SwipeRefreshLayout) bindings[15], (AppCompatSpinner) bindings[13], (ToolbarMenuBinding) bindings[2], (TextView) bindings[9], (RecyclerView) bindings[16], (ConstraintLayout) bindings[0], (TextRowBinding) bindings[3]);
        // -1 has all 64 bits set, so hasPendingBindings() reports dirty until invalidateAll() below replaces it.
        this.dirtyFlags = -1;

        // Each included binding is linked back only when its slot was filled.
        if (this.searchBar != null) {
            setContainedBinding(this.searchBar);
        }
        this.contentLayout.setTag(null);
        if (this.toolbarMenu != null) {
            setContainedBinding(this.toolbarMenu);
        }
        this.footerLayout.setTag(null);
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        // The plain tags are cleared first, then this binding is stored on the root under its own
        // key before invalidateAll() runs.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only the own flags are read under the lock. The included bindings are asked afterwards,
        // and the first dirty one ends the check.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarMenu.hasPendingBindings()) {
            return true;
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Own flags are cleared before the includes, and each include is cleared through its own
        // executeBindingsOn().
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarMenu);
        executeBindingsOn(this.emptyView);
        executeBindingsOn(this.searchBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 replaces the constructor's -1. The includes are reset next, and requestRebind() runs last.
            this.dirtyFlags = 8;
        }
        this.toolbarMenu.invalidateAll();
        this.emptyView.invalidateAll();
        this.searchBar.invalidateAll();
        requestRebind();
    }
}
