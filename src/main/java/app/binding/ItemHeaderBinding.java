/*
 * Abstract binding for a header row with an icon, a label and its root layout, which the
 * constructor stores in three final fields. The static inflate builds one from the
 * recycler_setting_account layout under the given parent, and attaches it only if attachToParent
 * is true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends BaseBinding {
  public ItemHeaderBinding(Object _bindingComponent, View _root,
      ImageView iconImage2, TextView labelText2, ConstraintLayout rootLayout2) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage2;
    this.labelText = labelText2;
    this.rootLayout = rootLayout2;
  }

  public final ImageView iconImage;

  public final TextView labelText;

  public final ConstraintLayout rootLayout;

  public static final int ROOT_INDEX = 0;

  public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_setting_account, parent, attachToParent, null);
  }
}
