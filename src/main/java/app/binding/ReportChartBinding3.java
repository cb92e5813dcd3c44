/*
 * Holds the views of the fragment_dashboard_penjualan screen: two edit texts, a line chart, a
 * swipe-refresh wrapper, a scroll view, a spinner, five text views and the root. A subclass hands
 * them in, and they are kept in final fields. inflate builds the screen without a parent, and
 * getLineChart returns the same chart field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ReportChartBinding3 extends BaseBinding {
   public final AppCompatEditText inputStart;
   public final AppCompatEditText inputEnd;
   public final LineChart chart;
   public final SwipeRefreshLayout swipeRefresh;
   public final NestedScrollView scrollView;
   public final AppCompatSpinner spinner;
   public final TextView titleText;
   public final AppCompatTextView valueText;
   public final AppCompatTextView subtitleText;
   public final TextView labelText;
   public final TextView captionText;
   public final ConstraintLayout rootLayout;
   public static final int ROOT_INDEX = 0;

   public ReportChartBinding3(Object bindingComponent, View root, AppCompatEditText inputStart, AppCompatEditText inputEnd, LineChart chart, SwipeRefreshLayout swipeRefresh, NestedScrollView scrollView, AppCompatSpinner spinner, TextView titleText, AppCompatTextView valueText, AppCompatTextView subtitleText, TextView labelText, TextView captionText, ConstraintLayout rootLayout) {
      // 0 is passed because this layout holds no included binding.
      super(bindingComponent, root, 0);
      this.inputStart = inputStart;
      this.inputEnd = inputEnd;
      this.chart = chart;
      this.swipeRefresh = swipeRefresh;
      this.scrollView = scrollView;
      this.spinner = spinner;
      this.titleText = titleText;
      this.valueText = valueText;
      this.subtitleText = subtitleText;
      this.labelText = labelText;
      this.captionText = captionText;
      this.rootLayout = rootLayout;
   }

   public static ReportChartBinding3 inflate(LayoutInflater inflater) {
      // With a null parent and attachToParent false, the root comes back unattached and the caller
      // places it.
      return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_dashboard_penjualan, null, false, null);
   }

  /* The names the dashboard charts give their views */
  public LineChart getLineChart() { return chart; }
}
