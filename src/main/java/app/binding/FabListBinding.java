/*
 * Holds final references to the views of the activity_methode_pembayaran layout: a floating action
 * button, four recycler lists, a swipe-refresh container, an included toolbar binding, an included
 * text-row binding, and assorted layouts, an icon and a title text. inflate builds that tree and
 * returns it as this class. The getters at the end return the same fields under the names that
 * screen's code uses, so one view can be reached by two names and renaming a field means checking
 * its getter too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class  FabListBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final RecyclerView fourthList;

  @NonNull
  public final ToolbarDetailBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextRowBinding xaEmpty;

  @NonNull
  public final View divider;

  static {
    DEFAULT_VALUE = 0;
  }

  public FabListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      FloatingActionButton fab, ConstraintLayout container, ImageView icon, View emptyView,
      SwipeRefreshLayout swipeRefresh, RecyclerView listView, RecyclerView secondList,
      RecyclerView thirdList, RecyclerView fourthList, ToolbarDetailBinding toolbar,
      @NonNull TextView titleText, ConstraintLayout footerLayout, TextRowBinding xaEmpty,
      @NonNull View divider) {
    // Each view is stored exactly as passed; nothing here checks for null.
    super(_bindingComponent, _root, 2);
    this.fab = fab;
    this.container = container;
    this.icon = icon;
    this.emptyView = emptyView;
    this.swipeRefresh = swipeRefresh;
    this.listView = listView;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.xaEmpty = xaEmpty;
    this.divider = divider;
  }

  public static FabListBinding inflate(LayoutInflater inflater) {
    // The root is inflated with no parent and left unattached, so the caller has to place it in
    // the view hierarchy.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_methode_pembayaran, null, false, null);
  }

  /* The names the store's payment-method list gives its views (fabAdd, formToko, rvDataTunai, ...) */
  public FloatingActionButton getBtnAdd() { return fab; }
  public ConstraintLayout getLayoutSelectToko() { return container; }
  public ImageView getIvToko() { return icon; }
  public TextView getTvNamaToko() { return titleText; }
  public ConstraintLayout getViewData() { return footerLayout; }
  public TextRowBinding getEmptyState() { return xaEmpty; }
  /**
   * getViewEmpty returns divider while emptyView is returned by getLayoutHeader, so the field
   * named for the empty view is not the one behind the empty-view getter; check both before
   * changing either.
   */
  public View getViewEmpty() { return divider; }
  public View getLayoutHeader() { return emptyView; }
  /**
   * The list getters do not follow field order: type 1 is thirdList, type 2 is fourthList, type 3
   * is listView and the EDC list is secondList.
   */
  public RecyclerView getRvDataType1() { return thirdList; }
  public RecyclerView getRvDataType2() { return fourthList; }
  public RecyclerView getRvDataType3() { return listView; }
  public RecyclerView getRvDataEdc() { return secondList; }
}
