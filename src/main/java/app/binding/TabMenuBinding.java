/*
 * Abstract binding for a tab menu: a RecyclerView plus an image, a title and a caption text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TabMenuBinding extends BaseBinding {
  public final ImageView emptyImg;

  public final RecyclerView rvTabMenu;

  public final TextView tvTitle;

  public final TextView tvCaption;

  public TabMenuBinding(final Object _bindingComponent, final View _root,
      final ImageView emptyImg,
      final RecyclerView rvTabMenu, final TextView tvCaption,
      final TextView tvTitle) {
    // The parameters take tvCaption before tvTitle, so callers must pass them in that order.
    super(_bindingComponent, _root, 0);
    this.emptyImg = emptyImg;
    this.rvTabMenu = rvTabMenu;
    this.tvCaption = tvCaption;
    this.tvTitle = tvTitle;
  }
}
