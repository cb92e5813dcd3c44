/*
 * Binds the sales dashboard layout, which has no bound variables. The public constructor runs
 * ViewDataBinding.mapBindings over the inflated tree using a static id-to-slot table. The private
 * constructor then casts selected slots into the superclass fields, tags the root and schedules a
 * first pass. The three overrides share one guarded flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds 19 views found by id plus the rootLayout, with no includes and no bound variables.
 */
public final class FragmentDashboardPenjualanBinding extends ReportChartBinding3 {

    /**
     * Static and shared by every instance. For each view whose resource id is a key, mapBindings
     * puts that view into the array slot given as the value.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot numbers 1 to 19 must stay below the 20 passed to mapBindings, because slot 0 is the
        // rootLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.pullToRefresh, 1);
        VIEW_IDS.put(com.pelsara.mogi.R.id.scrollView, 2);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvPeriode, 3);
        VIEW_IDS.put(com.pelsara.mogi.R.id.formPeriode, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.spinnerPeriode, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvDateStart, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etDateStart, 7);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvDateEnd, 8);
        VIEW_IDS.put(com.pelsara.mogi.R.id.etDateEnd, 9);
        VIEW_IDS.put(com.pelsara.mogi.R.id.lineChart, 10);
        VIEW_IDS.put(com.pelsara.mogi.R.id.viewTotal, 11);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTotal, 12);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTotalTitle, 13);
        VIEW_IDS.put(com.pelsara.mogi.R.id.viewRata, 14);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvAverage, 15);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvAverageTitle, 16);
        VIEW_IDS.put(com.pelsara.mogi.R.id.viewJml, 17);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvJml, 18);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvJmlTitle, 19);
    }
    /**
     * Nonzero means a bind pass is due; the three overrides below read and write it inside
     * synchronized (this).
     */
    public long mDirtyFlags;

    public FragmentDashboardPenjualanBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootLayout) {
        // The lookup result is needed in the super call, and Java allows no statements before
        // super, so the array is built in this this(...) argument.
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 20, null, VIEW_IDS));
    }

    private FragmentDashboardPenjualanBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootLayout, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order; the first two are
        // slot 9 (etDateEnd) and slot 7 (etDateStart). A wrong index between two views of the same
        // type swaps them silently. A wrong index between different types throws
        // ClassCastException at construction.
        super(bindingComponent,
                rootLayout,
                (androidx.appcompat.widget.AppCompatEditText) bindings[9],
                (androidx.appcompat.widget.AppCompatEditText) bindings[7],
                (com.github.mikephil.charting.charts.LineChart) bindings[10],
                (SwipeRefreshLayout) bindings[1],
                (NestedScrollView) bindings[2],
                (androidx.appcompat.widget.AppCompatSpinner) bindings[5],
                (TextView) bindings[15],
                (androidx.appcompat.widget.AppCompatTextView) bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (TextView) bindings[18],
                (TextView) bindings[12],
                (ConstraintLayout) bindings[0]
        );
        // With all bits set, the binding reads as pending even before invalidateAll narrows the
        // flag to 1.
        this.mDirtyFlags = -1;

        // Clears the tag that mapBindings used to locate the rootLayout.
        this.rootLayout.setTag(null);
        // This keyed tag is separate from the plain tag cleared above, and it lets
        // DataBindingUtil.getBinding find this binding from rootLayout.
        rootLayout.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so a pass only clears the flag, and hasPendingBindings
            // returns false until the next invalidateAll.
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
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released. For example, right after construction the flag is 1,
        // so hasPendingBindings is true until the scheduled executeBindings sets it back to 0.
        requestRebind();
    }
}
