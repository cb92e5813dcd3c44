/*
 * Holds the views of a report screen with a period picker, date range fields, a line chart and
 * summary totals. It binds no expressions, so its only state is the dirty mask. The constructor
 * maps 20 slots, hands eleven of them to the superclass, stores this binding on the root view and
 * calls invalidateAll. After that, executeBindings clears the mask and hasPendingBindings reports
 * whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;

public final class ReportChartBinding2 extends ChartLayoutBinding{

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is not listed and holds
     * the root layout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * All bits set until the constructor's call to invalidateAll() leaves only 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(com.pelsara.mogi.R.id.pullToRefresh, 1);
        viewIds.put(com.pelsara.mogi.R.id.scrollView, 2);
        viewIds.put(com.pelsara.mogi.R.id.tvPeriode, 3);
        viewIds.put(com.pelsara.mogi.R.id.formPeriode, 4);
        viewIds.put(com.pelsara.mogi.R.id.spinnerPeriode, 5);
        viewIds.put(com.pelsara.mogi.R.id.tvDateStart, 6);
        viewIds.put(com.pelsara.mogi.R.id.etDateStart, 7);
        viewIds.put(com.pelsara.mogi.R.id.tvDateEnd, 8);
        viewIds.put(com.pelsara.mogi.R.id.etDateEnd, 9);
        viewIds.put(com.pelsara.mogi.R.id.lineChart, 10);
        viewIds.put(com.pelsara.mogi.R.id.viewTotal, 11);
        viewIds.put(com.pelsara.mogi.R.id.tvTotal, 12);
        viewIds.put(com.pelsara.mogi.R.id.tvTotalTitle, 13);
        viewIds.put(com.pelsara.mogi.R.id.viewRata, 14);
        viewIds.put(com.pelsara.mogi.R.id.tvAverage, 15);
        viewIds.put(com.pelsara.mogi.R.id.tvAverageTitle, 16);
        viewIds.put(com.pelsara.mogi.R.id.viewJml, 17);
        viewIds.put(com.pelsara.mogi.R.id.tvJml, 18);
        viewIds.put(com.pelsara.mogi.R.id.tvJmlTitle, 19);
    }

    public ReportChartBinding2(DataBindingComponent bindingComponent, View root) {
        // No layouts are included, so null is passed; 20 is the highest id slot, 19 for
        // tvJmlTitle, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIds));
    }

    // Takes the views already looked up from the inflated layout
    private ReportChartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by index, so 9 (etDateEnd)
        // comes before 7 (etDateStart); slots 2, 3, 4, 11, 13, 14, 16, 17 and 19 are looked up but
        // not handed on.
        super(bindingComponent, root
                , (AppCompatEditText) bindings[9]
                , (AppCompatEditText) bindings[7]
                , (LineChart) bindings[10]
                , (SwipeRefreshLayout) bindings[1]
                , (AppCompatSpinner) bindings[5]
                , (TextView) bindings[15]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[0]
        );
        this.root.setTag(null);
        // Stores this binding on the root view under the data-binding tag, so it can be found from
        // the view later.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the mask is all a rebind does here.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // Example: after construction the mask is 0x1 and this returns true; once executeBindings
        // has run, it returns false.
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Bit 0x1 replaces the -1 start value before requestRebind() runs.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
