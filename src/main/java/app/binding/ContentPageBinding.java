/*
 * Holds final references to the views of the activity_faq layout, among them an included toolbar
 * binding, a swipe-refresh container, three recycler lists, text views, constraint layouts and a
 * web view, so screens reach them as fields instead of looking them up by id. inflate builds that
 * tree and returns it typed as this class; the constructor passes the binding component and root
 * to BaseBinding, then stores each view it is handed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class  ContentPageBinding extends BaseBinding {
  /**
   * Set to 0 in the static block below; a static final with no initializer must be assigned
   * exactly once there.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final View placeholder;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarDetailBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WebView webView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ContentPageBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      View placeholder, SwipeRefreshLayout swipeRefresh, ToolbarDetailBinding toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView emptyText,
      @NonNull RecyclerView listView, @NonNull RecyclerView secondList,
      @NonNull RecyclerView thirdList, ConstraintLayout headerLayout,
      ConstraintLayout filterLayout, ConstraintLayout footerLayout, View divider,
      ConstraintLayout contentLayout, WebView webView) {
    // The views are stored exactly as passed, with no null checks, so a field declared @NonNull
    // holds whatever the caller gave, including for parameters that carry no annotation.
    super(_bindingComponent, _root, 1);
    this.placeholder = placeholder;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.listView = listView;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.headerLayout = headerLayout;
    this.filterLayout = filterLayout;
    this.footerLayout = footerLayout;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  public static ContentPageBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root belongs to no parent yet; the
    // caller must attach it, for example as an activity's content view.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_faq, null, false, null);
  }
}
