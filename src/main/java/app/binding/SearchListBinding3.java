/*
 * Declares the views of the supplier list layout, fragment_supplier, for a concrete subclass to
 * fill and bind: a search box, an add button, progress views, a refresh list with a veil, the root
 * layout and two included bindings. inflate() builds the layout detached, and the two getters give
 * fields the names the supplier list uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class SearchListBinding3 extends BaseBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatEditText etSearch;

  public final FloatingActionButton fabAdd;

  public final View progressDivider;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout pullToRefresh;

  public final ToolbarDetailBinding toolbarInclude;

  public final VeilRecyclerFrameView veilRecyclerView;

  public final ConstraintLayout layoutRoot;

  public final TextRowBinding emptyViewInclude;

  static {
    DEFAULT_VALUE = 0;
  }

  public SearchListBinding3(Object _bindingComponent, View _root, AppCompatEditText etSearch,
      FloatingActionButton fabAdd, View progressDivider, ProgressBar progressBar,
      SwipeRefreshLayout pullToRefresh, ToolbarDetailBinding toolbarInclude,
      VeilRecyclerFrameView veilRecyclerView, ConstraintLayout layoutRoot,
      TextRowBinding emptyViewInclude) {
    // The 2 passed up matches the two included bindings held here. TextPairBinding, with none,
    // passes 0, and UnitFormBinding, with one, passes 1.
    super(_bindingComponent, _root, 2);
    this.etSearch = etSearch;
    this.fabAdd = fabAdd;
    this.progressDivider = progressDivider;
    this.progressBar = progressBar;
    this.pullToRefresh = pullToRefresh;
    this.toolbarInclude = toolbarInclude;
    this.veilRecyclerView = veilRecyclerView;
    this.layoutRoot = layoutRoot;
    this.emptyViewInclude = emptyViewInclude;
  }

  public static SearchListBinding3 inflate(LayoutInflater inflater) {
    // A null parent with false means the returned root is attached to no container; the final null
    // asks for no custom DataBindingComponent.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_supplier, null, false, null);
  }

  /* The names the supplier list gives its views */
  public ToolbarDetailBinding getToolbar() { return toolbarInclude; }
  public ConstraintLayout getViewData() { return layoutRoot; }
}
