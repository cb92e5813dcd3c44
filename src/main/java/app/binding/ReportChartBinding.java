/*
 * Maps the twenty view slots of a report layout with a period spinner, date fields, a line chart
 * and tvTotal, tvAverage and tvJml texts, and passes twelve of them to ReportChartBinding3. There
 * are no binding expressions: executeBindings only clears dirtyFlags, so every value shown on
 * these views must be set by the code that uses the binding. invalidateAll, executeBindings and
 * hasPendingBindings share dirtyFlags and touch it only under a lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.pelsara.mogi.R;

public final class  ReportChartBinding extends ReportChartBinding3 {

  /**
   * Created empty here and filled by the static block at the end of the class; static initializers
   * run in source order, so the table is complete before any constructor reads it.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  public long dirtyFlags;

  public ReportChartBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Slot 0 is not in VIEWS_WITH_IDS and is left to mapBindings; the private constructor casts it
    // to the root ConstraintLayout.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 20, null, VIEWS_WITH_IDS));
  }

  // Receives the views mapped by the public constructor.
  private ReportChartBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, (AppCompatEditText) bindings[9], (AppCompatEditText) bindings[7], (LineChart) bindings[10], (SwipeRefreshLayout) bindings[1], (NestedScrollView) bindings[2], (AppCompatSpinner) bindings[5], (TextView) bindings[15], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[6], (TextView) bindings[18], (TextView) bindings[12], (ConstraintLayout) bindings[0]);
    // All bits stay set until invalidateAll() resets the value to 1.
    this.dirtyFlags = -1;
    this.rootLayout.setTag(null);
    _root.setTag(R.id.dataBinding,this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, so hasPendingBindings reports false afterwards
      // without any view having changed.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1;
    }
    requestRebind();
  }

  static {
    VIEWS_WITH_IDS.put(R.id.pullToRefresh,1);
    VIEWS_WITH_IDS.put(R.id.scrollView,2);
    VIEWS_WITH_IDS.put(R.id.tvPeriode,3);
    VIEWS_WITH_IDS.put(R.id.formPeriode,4);
    VIEWS_WITH_IDS.put(R.id.spinnerPeriode,5);
    VIEWS_WITH_IDS.put(R.id.tvDateStart,6);
    VIEWS_WITH_IDS.put(R.id.etDateStart,7);
    VIEWS_WITH_IDS.put(R.id.tvDateEnd,8);
    VIEWS_WITH_IDS.put(R.id.etDateEnd,9);
    VIEWS_WITH_IDS.put(R.id.lineChart,10);
    VIEWS_WITH_IDS.put(R.id.viewTotal,11);
    VIEWS_WITH_IDS.put(R.id.tvTotal,12);
    VIEWS_WITH_IDS.put(R.id.tvTotalTitle,13);
    VIEWS_WITH_IDS.put(R.id.viewRata,14);
    VIEWS_WITH_IDS.put(R.id.tvAverage,15);
    VIEWS_WITH_IDS.put(R.id.tvAverageTitle,16);
    VIEWS_WITH_IDS.put(R.id.viewJml,17);
    VIEWS_WITH_IDS.put(R.id.tvJml,18);
    VIEWS_WITH_IDS.put(R.id.tvJmlTitle,19);
  }
}
