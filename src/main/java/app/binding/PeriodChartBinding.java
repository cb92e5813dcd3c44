/*
 * Binds a chart screen onto ChartLayoutBinding's fields: a SwipeRefreshLayout, a spinner, two
 * AppCompatEditText date fields with their labels, a LineChart and several text labels. The public
 * constructor has mapBindings fill twenty slots, slot 0 with the root ConstraintLayout and slots 1
 * to 19 with the views in VIEW_IDS, and the private constructor passes eleven of them up. With no
 * bound variable, dirtyFlags only marks a requested rebind: invalidateAll sets it and
 * executeBindings clears it.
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

public final class PeriodChartBinding extends ChartLayoutBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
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
     * Set to all bits once super returns; invalidateAll() at the end of the constructor replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public PeriodChartBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is found through the root view's tag and slots 1 to 19 by ID, so any added ID
        // needs a slot below 20 or a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEW_IDS));
    }

    private PeriodChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix each slot's view type, so a layout change to another view type throws
        // ClassCastException here.
        super(bindingComponent, root, (AppCompatEditText) bindings[9],
                (AppCompatEditText) bindings[7],
                (LineChart) bindings[10],
                (SwipeRefreshLayout) bindings[1],
                (AppCompatSpinner) bindings[5],
                (TextView) bindings[15],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[6],
                (TextView) bindings[18],
                (TextView) bindings[12],
                (ConstraintLayout) bindings[0]
        );
        // this.root is a field inherited from the superclass, not the parameter of the same name,
        // which is the View used on the next line.
        this.root.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Resets the flags under the same lock that hasPendingBindings() and invalidateAll() use.
        synchronized (this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind runs after the flag is set and outside the lock, so the pass it triggers
        // finds 0x1 pending.
        requestRebind();
    }

}
