/*
 * Abstract binding for a list layout: three text inputs, a floating add button, a progress bar, a
 * pull-to-refresh layout, a scroll view, a veil recycler, a content container and an included
 * empty-state row binding. The constructor stores each view once, and inflate builds the layout
 * with no parent. The getters hand the same views back under other names, so two names can reach
 * one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class AbstractProductListBinding extends BaseBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppCompatEditText searchInput;
  @NonNull
  public final AppCompatEditText codeInput;
  @NonNull
  public final AppCompatEditText nameInput;
  @NonNull
  public final FloatingActionButton fabAdd;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final VeilRecyclerFrameView veilRecycler;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final TextRowBinding emptyViewBinding;

  public AbstractProductListBinding(@Nullable Object component, @NonNull View root,
      @NonNull AppCompatEditText searchInput,
      @NonNull AppCompatEditText codeInput, @NonNull AppCompatEditText nameInput,
      @NonNull FloatingActionButton fabAdd, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull VeilRecyclerFrameView veilRecycler, @NonNull ConstraintLayout contentLayout,
      @NonNull TextRowBinding emptyViewBinding) {
    // Unlike the image-only bindings, this passes 1 rather than 0 as BaseBinding's third argument.
    super(component, root, 1);
    this.searchInput = searchInput;
    this.codeInput = codeInput;
    this.nameInput = nameInput;
    this.fabAdd = fabAdd;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.veilRecycler = veilRecycler;
    this.contentLayout = contentLayout;
    this.emptyViewBinding = emptyViewBinding;
  }

  public static AbstractProductListBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_laporan_transaksi, null, false, null);
  }

  /* The names the sales report gives its views */
  public AppCompatEditText getStartDateInput() { return codeInput; }
  /**
   * With the getter above, this maps the date range onto the existing inputs: the start date is
   * codeInput and the end date is nameInput.
   */
  public AppCompatEditText getEndDateInput() { return nameInput; }
  public TextRowBinding getEmptyState() { return emptyViewBinding; }
  public SwipeRefreshLayout getSwipeRefresh() { return refreshLayout; }
  public VeilRecyclerFrameView getVeilRecyclerView() { return veilRecycler; }
  public ProgressBar getLoadMoreProgress() { return progressBar; }
  /**
   * getOptionalLayout returns the floating add button itself, not a layout group, so callers
   * receive a FloatingActionButton.
   */
  public FloatingActionButton getOptionalLayout() { return fabAdd; }
  /**
   * getViewData hands back contentLayout, and getLoadMoreProgress above it is the single
   * progressBar field.
   */
  public ConstraintLayout getViewData() { return contentLayout; }
}
