/*
 * Abstract binding for the activity_account_setting_tab layout, holding fourteen views. They are
 * images including a circular profile picture, a divider, the header and content layouts, back,
 * edit and delete icons, a RecyclerView and four texts. The constructor stores each view in a
 * final field, and inflate builds the binding with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProductListBinding extends BaseBinding {
  public ProductListBinding(Object _bindingComponent, View _root,
      ImageView avatarImage2, View divider2, ConstraintLayout headerLayout2, ImageView iconBack2,
      ImageView iconEdit2, ImageView iconDelete2, CircleImageView profileImage2,
      ImageView emptyImage2, RecyclerView recyclerView2, TextView titleText2, TextView subtitleText2,
      TextView priceText2, TextView countText2, ConstraintLayout contentLayout2) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage2;
    this.divider = divider2;
    this.headerLayout = headerLayout2;
    this.iconBack = iconBack2;
    this.iconEdit = iconEdit2;
    this.iconDelete = iconDelete2;
    this.profileImage = profileImage2;
    this.emptyImage = emptyImage2;
    this.recyclerView = recyclerView2;
    this.titleText = titleText2;
    this.subtitleText = subtitleText2;
    this.priceText = priceText2;
    this.countText = countText2;
    this.contentLayout = contentLayout2;
  }

  public final ImageView avatarImage;

  public final View divider;

  public final ConstraintLayout headerLayout;

  public final ImageView iconBack;

  public final ImageView iconEdit;

  public final ImageView iconDelete;

  /**
   * CircleImageView is from the de.hdodenhof library and draws its image cropped to a circle.
   */
  public final CircleImageView profileImage;

  public final ImageView emptyImage;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView countText;

  public final ConstraintLayout contentLayout;

  public static final int ROOT_INDEX = 0;

  public static ProductListBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach set to false, the caller must add the returned root, for
    // example as an activity's content view.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_account_setting_tab, null, false, null);
  }
}
