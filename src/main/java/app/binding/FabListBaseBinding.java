/*
 * Abstract binding for a list screen with a search field, a floating button, pull-to-refresh, a
 * veiled recycler and an included text row. The constructor only stores the twelve references it
 * is given, and inflate creates an instance from the fragment_stock layout. The getters hand the
 * same fields out under the names the screen code uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class FabListBaseBinding extends BaseBinding {

  public static final int sDefaultMode = 0;

  // layout
  @NonNull
  public final AppCompatEditText etFirst;
  @NonNull
  public final FloatingActionButton fabFirst;
  @NonNull
  public final ConstraintLayout layoutFirst;
  @NonNull
  public final ImageView imgFirst;
  @NonNull
  public final View viewDivider;
  @NonNull
  public final ProgressBar progressBarFirst;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView tvFirst;
  @NonNull
  public final VeilRecyclerFrameView veilRecycler;
  @NonNull
  public final ConstraintLayout layoutSecond;
  /**
   * Holds the included row's own binding rather than a view, so callers reach that row's views
   * through this object.
   */
  @NonNull
  public final TextRowBinding includedBinding;
  @NonNull
  public final LinearLayout linearLayoutFirst;

  public FabListBaseBinding(@NonNull Object bindingComponent, @NonNull View root, @NonNull AppCompatEditText etFirst,
                            @NonNull FloatingActionButton fabFirst,
                            @NonNull ConstraintLayout layoutFirst, @NonNull ImageView imgFirst,
                            @NonNull View viewDivider, @NonNull ProgressBar progressBarFirst,
                            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvFirst,
                            @NonNull VeilRecyclerFrameView veilRecycler,
                            @NonNull ConstraintLayout layoutSecond, @NonNull TextRowBinding includedBinding,
                            LinearLayout linearLayoutFirst) {
    // Passes 1 as the third argument, as the other list and form bases do; the detail, product and
    // profile bases pass 0.
    super(bindingComponent, root, 1);

    this.etFirst = etFirst;
    this.fabFirst = fabFirst;
    this.layoutFirst = layoutFirst;
    this.imgFirst = imgFirst;
    this.viewDivider = viewDivider;
    this.progressBarFirst = progressBarFirst;
    this.swipeRefresh = swipeRefresh;
    this.tvFirst = tvFirst;
    this.veilRecycler = veilRecycler;
    this.layoutSecond = layoutSecond;
    this.includedBinding = includedBinding;
    this.linearLayoutFirst = linearLayoutFirst;
  }

  /**
   * Inflates fragment_stock with no parent and without attaching, so the caller has to place the
   * root view in a hierarchy itself.
   */
  public static FabListBaseBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_stock, null, false, null);
  }

  /* The names the stock screen gives its views */
  public TextView getTvNamaToko() { return tvFirst; }
  public ImageView getIvNamaToko() { return imgFirst; }
  public FloatingActionButton getFab() { return fabFirst; }
  public SwipeRefreshLayout getSrlRefresh() { return swipeRefresh; }
  public AppCompatEditText getEtFilter() { return etFirst; }
  /**
   * Returns the included row binding, not a view.
   */
  public TextRowBinding getLlEmptyView() { return includedBinding; }
  /**
   * Despite the getter's name, this returns the first ConstraintLayout, so callers get layout
   * methods, not image ones.
   */
  public ConstraintLayout getIvFilterButton() { return layoutFirst; }
  public VeilRecyclerFrameView getRvList() { return veilRecycler; }
  public ProgressBar getPbLoadMore() { return progressBarFirst; }
  public ConstraintLayout getViewData() { return layoutSecond; }
  /**
   * Returns the plain View stored as viewDivider, typed only as View.
   */
  public View getGlContainer() { return viewDivider; }
  public LinearLayout getViewScrollViewContent() { return linearLayoutFirst; }
}
