/*
 * Holds final references to the views of the fragment_laporan_pembelian layout: three edit texts,
 * a floating action button, a progress bar, a swipe-refresh container, a scroll view, a veiled
 * recycler frame, a bottom layout and a nested TextRowBinding stored as toolbar. inflate builds
 * that tree, and the constructor passes the binding component and root to BaseBinding before
 * storing each view as it is passed.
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

public abstract class  FormInputBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatEditText etFirst;

  @NonNull
  public final AppCompatEditText etSecond;

  @NonNull
  public final AppCompatEditText etThird;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VeilRecyclerFrameView veilList;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Typed as a nested TextRowBinding rather than a view, so the views inside it are reached
   * through that binding's own fields.
   */
  @NonNull
  public final TextRowBinding toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public FormInputBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      AppCompatEditText etFirst, AppCompatEditText etSecond, AppCompatEditText etThird,
      FloatingActionButton fab, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh,
      NestedScrollView scrollView, VeilRecyclerFrameView veilList, ConstraintLayout layoutBottom,
      TextRowBinding toolbar) {
    super(_bindingComponent, _root, 1);
    // No view is checked for null before it is stored.
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.fab = fab;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.scrollView = scrollView;
    this.veilList = veilList;
    this.layoutBottom = layoutBottom;
    this.toolbar = toolbar;
  }

  public static FormInputBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_laporan_pembelian, null, false, null);
  }

  /* The names the purchase report gives its views */
  public ConstraintLayout getViewData() { return layoutBottom; }
}
