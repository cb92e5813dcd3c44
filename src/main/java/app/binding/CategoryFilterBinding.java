/*
 * Wires a search-list layout into SearchListBinding. The static tables tell mapBindings which slot
 * of a nine-entry array each id'd view and the included view_empty layout fills. The private
 * constructor casts those slots into superclass fields. The overrides keep a dirty flag that,
 * together with the contained toolbar binding, decides when bindings run, and construction ends
 * with invalidateAll, so each new instance starts with a rebind requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class CategoryFilterBinding extends SearchListBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // The 9 here must equal the count passed to mapBindings; setIncludes(0, ...) places the
        // include inside slot 0's view, and its binding goes to slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, 
            new String[] {"view_empty"},
            new int[] {1},
            new int[] {R.layout.view_empty});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Each put sends one view id to one slot; R.id.spinnerCategory, for example, lands in slot
        // 3 and is cast to AppCompatSpinner in the constructor.
        VIEWS_WITH_IDS.put(R.id.formCategory, 2);
        VIEWS_WITH_IDS.put(R.id.spinnerCategory, 3);
        VIEWS_WITH_IDS.put(R.id.etSearch, 4);
        VIEWS_WITH_IDS.put(R.id.pullToRefresh, 5);
        VIEWS_WITH_IDS.put(R.id.scrollView, 6);
        VIEWS_WITH_IDS.put(R.id.veilRecyclerView, 7);
        VIEWS_WITH_IDS.put(R.id.fabAdd, 8);
    }

    public CategoryFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    // bindings holds the mapped views, indexed as in INCLUDES and VIEWS_WITH_IDS
    private CategoryFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order. Slot 1 is cast to
        // TextRowBinding. Slots 2 and 6 are found but not passed on.
        super(bindingComponent, root, (AppCompatEditText) bindings[4], (FloatingActionButton) bindings[8],
                (SwipeRefreshLayout) bindings[5], (AppCompatSpinner) bindings[3],
                (VeilRecyclerFrameView) bindings[7], (ConstraintLayout) bindings[0],
                (TextRowBinding) bindings[1]);
        this.layoutBottom.setTag(null);
        ViewDataBinding binding = this.toolbar;
        // setContainedBinding makes this binding the toolbar's parent, so the toolbar's rebind
        // requests run through this binding.
        if (binding != null) {
            setContainedBinding(binding);
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
