/*
 * Declares the view fields for the activity_penjualan_add layout: six buttons, an avatar
 * CircleImageView, camera and edit icons, a divider, a RecyclerView, sixteen text labels, three
 * ConstraintLayouts and the binding of an included detail toolbar. Every field is final and
 * assigned once by the constructor from the parameter of the same name, so no view reference can
 * be replaced after construction. inflate() creates an instance with no parent and no binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding3 extends BaseBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final AppCompatButton thirdButton;

  public final AppCompatButton fourthButton;

  public final AppCompatButton fifthButton;

  public final AppCompatButton sixthButton;

  public final CircleImageView avatarImage;

  public final AppCompatImageView cameraIcon;

  public final AppCompatImageView editIcon;

  public final View divider;

  public final RecyclerView recyclerList;

  /**
   * Holds the binding object of the included toolbar layout, not a view; the toolbar's own views
   * are reached through it.
   */
  public final ToolbarDetailBinding includedLayout;

  public final AppCompatTextView textLabel1;

  public final AppCompatTextView textLabel2;

  public final AppCompatTextView textLabel3;

  public final AppCompatTextView textLabel4;

  public final AppCompatTextView textLabel5;

  public final AppCompatTextView textLabel6;

  public final AppCompatTextView textLabel7;

  public final AppCompatTextView textLabel8;

  public final AppCompatTextView textLabel9;

  public final AppCompatTextView textLabel10;

  public final AppCompatTextView textLabel11;

  public final AppCompatTextView textLabel12;

  public final AppCompatTextView textLabel13;

  public final AppCompatTextView textLabel14;

  public final AppCompatTextView textLabel15;

  public final AppCompatTextView textLabel16;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Takes 31 views after the component and root, in declaration order. With sixteen
   * AppCompatTextView parameters in a row, a misordered caller still compiles but attaches labels
   * to the wrong fields.
   */
  public ProfileBinding3(Object _bindingComponent, View _root,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatButton thirdButton,
      AppCompatButton fourthButton, AppCompatButton fifthButton, AppCompatButton sixthButton,
      CircleImageView avatarImage, AppCompatImageView cameraIcon, AppCompatImageView editIcon,
      View divider, RecyclerView recyclerList, ToolbarDetailBinding includedLayout,
      AppCompatTextView textLabel1, AppCompatTextView textLabel2, AppCompatTextView textLabel3,
      AppCompatTextView textLabel4, AppCompatTextView textLabel5, AppCompatTextView textLabel6,
      AppCompatTextView textLabel7, AppCompatTextView textLabel8, AppCompatTextView textLabel9,
      AppCompatTextView textLabel10, AppCompatTextView textLabel11, AppCompatTextView textLabel12,
      AppCompatTextView textLabel13, AppCompatTextView textLabel14, AppCompatTextView textLabel15,
      AppCompatTextView textLabel16, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      ConstraintLayout footerLayout) {
    // Passes 1 as the third argument, as CardItemBinding does, the other class here that holds an
    // included ToolbarDetailBinding.
    super(_bindingComponent, _root, 1);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.avatarImage = avatarImage;
    this.cameraIcon = cameraIcon;
    this.editIcon = editIcon;
    this.divider = divider;
    this.recyclerList = recyclerList;
    this.includedLayout = includedLayout;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
    this.textLabel12 = textLabel12;
    this.textLabel13 = textLabel13;
    this.textLabel14 = textLabel14;
    this.textLabel15 = textLabel15;
    this.textLabel16 = textLabel16;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
  }

  public static ProfileBinding3 inflate(LayoutInflater inflater) {
    // Inflates activity_penjualan_add unattached, so the caller must add the returned root to a
    // container.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_penjualan_add, null, false, null);
  }
}
