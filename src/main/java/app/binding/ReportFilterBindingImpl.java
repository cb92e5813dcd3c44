/*
 * Binds the report filter layout in thirteen slots. The view in slot 1 includes view_empty as slot
 * 2, and VIEW_IDS places the remaining views at slots 3 to 12. The constructor hands the two date
 * edit fields, the refresh layout, the list, the spinner, the root layout and the empty-view
 * binding to SearchListBinding5. It then registers emptyView as a child binding and schedules a
 * rebind. executeBindings() later clears dirtyFlags and runs emptyView's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsara.mogi.R;

public final class ReportFilterBindingImpl extends SearchListBinding5 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Thirteen slots, numbered 0 to 12. Unlike the toolbar includes in the other layouts, this
        // include sits under slot 1 rather than under the root.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        // The include's slot 2 must match the constructor's cast of bindings[2] to
        // TextRowBinding.
        INCLUDES.setIncludes(1, new String[]{"view_empty"}, new int[]{2}, new int[]{R.layout.view_empty});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pullToRefresh, 3);
        VIEW_IDS.put(R.id.scrollView, 4);
        VIEW_IDS.put(R.id.tvUrut, 5);
        VIEW_IDS.put(R.id.formUrut, 6);
        VIEW_IDS.put(R.id.spinnerFilter, 7);
        VIEW_IDS.put(R.id.tvDateStart, 8);
        VIEW_IDS.put(R.id.etDateStart, 9);
        VIEW_IDS.put(R.id.tvDateEnd, 10);
        VIEW_IDS.put(R.id.etDateEnd, 11);
        VIEW_IDS.put(R.id.rvData, 12);
    }

    /**
     * All bits are set at first. invalidateAll() narrows the value to 2 and executeBindings() sets
     * it to 0, and only 0 means nothing is pending.
     */
    public long dirtyFlags = -1;

    public ReportFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private ReportFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 11 and 9 (etDateEnd before etDateStart), then 3, 12, 7, 0 and the include
        // in slot 2, in the order SearchListBinding5's constructor takes them.
        super(bindingComponent, root, (AppCompatEditText) bindings[11], (AppCompatEditText) bindings[9], (SwipeRefreshLayout) bindings[3], (RecyclerView) bindings[12], (AppCompatSpinner) bindings[7], (ConstraintLayout) bindings[0], (TextRowBinding) bindings[2]);
        // Views without fields are still type-checked.
        ConstraintLayout formUrut = (ConstraintLayout) bindings[6];
        NestedScrollView scrollView = (NestedScrollView) bindings[4];
        AppCompatTextView tvDateEnd = (AppCompatTextView) bindings[10];
        AppCompatTextView tvDateStart = (AppCompatTextView) bindings[8];
        AppCompatTextView tvUrut = (AppCompatTextView) bindings[5];
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.container.setTag(null);
        if (emptyView != null) {
            setContainedBinding(emptyView);
        }
        // Lets the data binding library look up this binding from the root view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the included empty view's pending bindings after this binding's own flags are
        // cleared. No view of this layout is written here.
        executeBindingsOn(emptyView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // emptyView is checked after this lock is released, so the two locks are never held
        // together.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are set under the lock, then the include is marked, and only then is requestRebind()
            // called.
            dirtyFlags = 2;
        }
        emptyView.invalidateAll();
        requestRebind();
    }
}
