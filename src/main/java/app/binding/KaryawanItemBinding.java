/*
 * Binds one row of the recycler_karyawan layout, keeping final references to its two image views,
 * four text views and root layout, and carrying a DataKaryawanModel as its bound variable. inflate
 * builds a row against a given parent; setModel hands the model to setVariable under id 0, and
 * getModel reads mDataKaryawan.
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

import com.pelsara.mogi.model.DataKaryawanModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class  KaryawanItemBinding extends BaseBinding {
  public static final int DEFAULT_VALUE;

  public DataKaryawanModel mDataKaryawan;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ConstraintLayout layoutRoot;

  static {
    DEFAULT_VALUE = 0;
  }

  public KaryawanItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      AppCompatImageView ivPhoto, CircleImageView civAvatar, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvRole, @NonNull TextView tvCode,
      ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, 0);
    this.ivPhoto = ivPhoto;
    this.civAvatar = civAvatar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRole = tvRole;
    this.tvCode = tvCode;
    this.layoutRoot = layoutRoot;
  }

  public static KaryawanItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters; with attachToParent false the row is not added to it,
    // which a RecyclerView adapter needs because the list adds rows itself.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_karyawan, parent, attachToParent, null);
  }

  public void setModel(@Nullable DataKaryawanModel model) {
    setVariable(0, model);
  }

  @Nullable
  public DataKaryawanModel getModel() {
    // Returns the field as it stands: this class never assigns it, so its value depends on what
    // setVariable does, and it starts as null.
    return mDataKaryawan;
  }
}
