/*
 * Holds the views of the screen inflated from fragment_laporan_produk: a search field, a progress
 * bar, a refresh layout, a scroll view, a veiled recycler, the root layout and an included text
 * row binding. The constructor stores them all and does nothing else. Four getters expose some of
 * them under the screen's names; the refresh layout, the scroll view and the included row are read
 * through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class VeilListBaseBinding extends BaseBinding {

  public static final int sDefaultMode = 0;

  // layout
  @NonNull
  public final AppCompatEditText etFirst;
  @NonNull
  public final ProgressBar progressBarFirst;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final NestedScrollView scrollViewFirst;
  @NonNull
  public final VeilRecyclerFrameView veilRecycler;
  @NonNull
  public final ConstraintLayout layoutRoot;
  @NonNull
  public final TextRowBinding includedBinding;

  public VeilListBaseBinding(@NonNull Object bindingComponent, @NonNull View root, @NonNull AppCompatEditText etFirst,
                             @NonNull ProgressBar progressBarFirst,
                             @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView scrollViewFirst,
                             @NonNull VeilRecyclerFrameView veilRecycler,
                             @NonNull ConstraintLayout layoutRoot, @NonNull TextRowBinding includedBinding) {
    // Passes 1 as the third superclass argument, like the other list bases.
    super(bindingComponent, root, 1);

    this.etFirst = etFirst;
    this.progressBarFirst = progressBarFirst;
    this.swipeRefresh = swipeRefresh;
    this.scrollViewFirst = scrollViewFirst;
    this.veilRecycler = veilRecycler;
    this.layoutRoot = layoutRoot;
    this.includedBinding = includedBinding;
  }

  /**
   * Inflates fragment_laporan_produk with no parent and without attaching, so the caller places
   * the root view itself.
   */
  public static VeilListBaseBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_laporan_produk, null, false, null);
  }

  /* The names the stock report gives its views */
  public VeilRecyclerFrameView getEarnVeilRecyler() { return veilRecycler; }
  public AppCompatEditText getEtSearch() { return etFirst; }
  /**
   * Despite its name, this returns progressBarFirst, the only progress bar the class holds.
   */
  public ProgressBar getProgressBarLast() { return progressBarFirst; }
  public ConstraintLayout getViewData() { return layoutRoot; }
}
