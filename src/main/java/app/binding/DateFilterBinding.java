/*
 * Maps a date-range filter layout into FormInputBinding. A thirteen-slot array from mapBindings is
 * filled from the include and id tables, then cast slot by slot into the superclass constructor. A
 * single dirty flag plus the contained toolbar binding then tracks pending work, and the pending,
 * invalidate and execute overrides each handle this binding's own flag first before turning to the
 * toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class DateFilterBinding extends FormInputBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(0, 
            new String[] {"view_empty"},
            new int[] {1},
            new int[] {R.layout.view_empty});
        VIEWS_WITH_IDS = new SparseIntArray();
        // With these entries, etDateEnd fills slot 5 and etDateStart fills slot 3, which is why
        // the first two edit-text arguments in the constructor are bindings[5] then bindings[3].
        VIEWS_WITH_IDS.put(R.id.tvDateStart, 2);
        VIEWS_WITH_IDS.put(R.id.etDateStart, 3);
        VIEWS_WITH_IDS.put(R.id.tvDateEnd, 4);
        VIEWS_WITH_IDS.put(R.id.etDateEnd, 5);
        VIEWS_WITH_IDS.put(R.id.etSearch, 6);
        VIEWS_WITH_IDS.put(R.id.btCategory, 7);
        VIEWS_WITH_IDS.put(R.id.pullToRefresh, 8);
        VIEWS_WITH_IDS.put(R.id.scrollView, 9);
        VIEWS_WITH_IDS.put(R.id.veilRecyclerView, 10);
        VIEWS_WITH_IDS.put(R.id.progressBar, 11);
        VIEWS_WITH_IDS.put(R.id.fabAdd, 12);
    }

    public DateFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    // bindings holds the mapped views, indexed as in INCLUDES and VIEWS_WITH_IDS
    private DateFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order. Slot 1 is cast to
        // TextRowBinding. Slots 2, 4 and 7 are found but not passed on.
        super(bindingComponent, root, (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[3],
                (AppCompatEditText) bindings[6], (FloatingActionButton) bindings[12], (ProgressBar) bindings[11],
                (SwipeRefreshLayout) bindings[8], (NestedScrollView) bindings[9],
                (VeilRecyclerFrameView) bindings[10], (ConstraintLayout) bindings[0],
                (TextRowBinding) bindings[1]);
        // mapBindings has already read the view tags by this point, so clearing layoutBottom's tag
        // leaves the found slots unchanged.
        this.layoutBottom.setTag(null);
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            setContainedBinding(binding);
        }

        // Storing this object under R.id.dataBinding on the root lets a later lookup from that
        // view return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // requestRebind schedules the pending bindings instead of running them within this call.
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
            // Clearing the flag before the toolbar runs means an invalidation raised during the
            // toolbar's bindings sets it again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
