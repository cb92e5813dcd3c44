/*
 * Holds final references to the views of the activity_account_setting layout: two constraint
 * layouts, an icon, a divider, a recycler list and a title text. inflate builds that tree with no
 * parent and returns it as this class, and the constructor stores each view after passing the
 * binding component and root to BaseBinding.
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

public abstract class ItemListBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout layoutContent;

  static {
    DEFAULT_VALUE = 0;
  }

  public ItemListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      ConstraintLayout layoutRoot, @NonNull ImageView ivIcon, @NonNull View divider,
      @NonNull RecyclerView rvItems, @NonNull TextView tvTitle, ConstraintLayout layoutContent) {
    super(_bindingComponent, _root, 0);
    // The views are kept exactly as passed; none is checked for null.
    this.layoutRoot = layoutRoot;
    this.ivIcon = ivIcon;
    this.divider = divider;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
    this.layoutContent = layoutContent;
  }

  public static ItemListBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_account_setting, null, false, null);
  }
}
