/*
 * Holds the views of a chart screen (two date fields, a line chart, a pull-to-refresh wrapper, a
 * spinner, several text views and the root constraint layout) in final fields that the constructor
 * sets once. Callers get an instance from inflate, which passes the layout resource to the base
 * class's inflateInternal with no parent. They then read the fields directly or through the alias
 * getters at the end, several of which return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartLayoutBinding extends BaseBinding {

    public static final int DEFAULT_ID = 0;

    public final AppCompatEditText etEndDate;
    public final AppCompatEditText etStartDate;
    public final LineChart chart;
    public final SwipeRefreshLayout pullToRefresh;
    public final AppCompatSpinner spinner;
    public final TextView tvNote;
    public final AppCompatTextView tvValueEnd;
    public final AppCompatTextView tvValueStart;
    public final ConstraintLayout root;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * Parameter order matters: the first edit text passed becomes etEndDate and the second becomes
     * etStartDate, so a subclass must pass the end-date field first.
     */
    public ChartLayoutBinding(final Object object, final View view, final AppCompatEditText appCompatEditText, final AppCompatEditText appCompatEditText2, final LineChart chart, final SwipeRefreshLayout pullToRefresh, final AppCompatSpinner spinner, final TextView tvTitle, final AppCompatTextView tvValueStart, final AppCompatTextView tvValueEnd, final TextView tvSubtitle, final TextView tvNote, final ConstraintLayout root) {
        super(object, view, 0);
        this.etEndDate = appCompatEditText;
        this.etStartDate = appCompatEditText2;
        this.chart = chart;
        this.pullToRefresh = pullToRefresh;
        this.spinner = spinner;
        this.tvTitle = tvTitle;
        this.tvValueStart = tvValueStart;
        this.tvValueEnd = tvValueEnd;
        this.tvSubtitle = tvSubtitle;
        this.tvNote = tvNote;
        this.root = root;
    }

    /**
     * The parent is null and attachToParent is false, so the caller must attach the returned view
     * hierarchy itself.
     */
    public static ChartLayoutBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_dashboard_pembelian, null, false, null);
    }

    /* The names the purchase dashboard gives its views */
    public LineChart getLineChart() { return chart; }
    /**
     * getChartArea and getViewData both return root, so anything set through either acts on the
     * same layout.
     */
    public ConstraintLayout getChartArea() { return root; }
    public ConstraintLayout getViewData() { return root; }
    /**
     * The average text is tvSubtitle; no separate view holds it.
     */
    public TextView getTvAverage() { return tvSubtitle; }
}
