/*
 * Binds one row of the recycler_satuan_product_list layout, keeping final references to an icon, a
 * name text and the root layout, plus a SatuanModel variable. inflate builds a row against a given
 * parent, and setItem hands the model to setVariable under id 0.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.SatuanModel;

public abstract class  SatuanItemBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Never assigned in this class; it starts as null, and setItem does not write it directly.
   */
  public SatuanModel mSatuan;

  static {
    DEFAULT_VALUE = 0;
  }

  public SatuanItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      AppCompatImageView ivIcon, TextView tvName, ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, 0);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.layoutRoot = layoutRoot;
  }

  public static SatuanItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters; with attachToParent false the row is not added to it.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_satuan_product_list, parent, attachToParent, null);
  }

  public void setItem(@Nullable SatuanModel item) {
    setVariable(0, item);
  }
}
