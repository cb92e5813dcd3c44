/*
 * Holds final references to the views of the fragment_product_list layout: a search field, a
 * spinner, a floating action button, a swipe-refresh container, a veiled recycler frame, a bottom
 * layout and a nested TextRowBinding stored as toolbar. inflate builds that tree unattached to any
 * parent, and the three getters at the end return the same fields under the names the list
 * screen's code uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class  SearchListBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final VeilRecyclerFrameView veilList;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final TextRowBinding toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public SearchListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      AppCompatEditText etSearch, FloatingActionButton fab, SwipeRefreshLayout swipeRefresh,
      AppCompatSpinner spinner, VeilRecyclerFrameView veilList, ConstraintLayout layoutBottom,
      TextRowBinding toolbar) {
    // The views are stored exactly as passed, with no null checks.
    super(_bindingComponent, _root, 1);
    this.etSearch = etSearch;
    this.fab = fab;
    this.swipeRefresh = swipeRefresh;
    this.spinner = spinner;
    this.veilList = veilList;
    this.layoutBottom = layoutBottom;
    this.toolbar = toolbar;
  }

  public static SearchListBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_product_list, null, false, null);
  }

  // The names the product list (ProductListFragment) gives these views.
  public AppCompatSpinner getSpinner1() { return spinner; }
  public VeilRecyclerFrameView getVeilRecyclerView() { return veilList; }
  /**
   * Returns layoutBottom, so the same bottom layout is reachable under both names.
   */
  public ConstraintLayout getViewData() { return layoutBottom; }
}
