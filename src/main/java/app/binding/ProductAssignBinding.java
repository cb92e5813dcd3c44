/*
 * Holds final references to the views of the activity_product_assign layout: a save button, a name
 * field, a category spinner, a floating action button, a swipe-refresh container, a veiled
 * recycler frame, a progress bar, two texts, several layouts and two nested bindings, a
 * ToolbarDetailBinding and a TextRowBinding stored as emptyView. inflate builds the tree and casts
 * it to this class, and getViewData returns layoutTop under another name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class  ProductAssignBinding extends BaseBinding {
  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout layoutForm;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatSpinner spinnerCategory;

  @NonNull
  public final ToolbarDetailBinding toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final VeilRecyclerFrameView veilList;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * A nested binding, not a view, so the included layout's views are reached through its own
   * fields.
   */
  @NonNull
  public final TextRowBinding emptyView;

  public ProductAssignBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      AppCompatButton buttonSave, AppCompatEditText etName, FloatingActionButton fab,
      ConstraintLayout layoutForm, View divider, ProgressBar progressBar,
      SwipeRefreshLayout swipeRefresh, AppCompatSpinner spinnerCategory,
      ToolbarDetailBinding toolbar, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
      VeilRecyclerFrameView veilList, ConstraintLayout layoutBottom, ConstraintLayout layoutTop,
      TextRowBinding emptyView) {
    // The views are stored exactly as passed; since nothing here checks, a field declared @NonNull
    // can still receive null from a caller.
    super(_bindingComponent, _root, 2);
    this.buttonSave = buttonSave;
    this.etName = etName;
    this.fab = fab;
    this.layoutForm = layoutForm;
    this.divider = divider;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.spinnerCategory = spinnerCategory;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.veilList = veilList;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ProductAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root unattached; the cast requires the
    // binding built for this layout to be this class, and any other type throws
    // ClassCastException.
    return (ProductAssignBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_product_assign, null, false, null);
  }

  /* The names the supplier picker gives its views */
  public ConstraintLayout getViewData() { return layoutTop; }
}
