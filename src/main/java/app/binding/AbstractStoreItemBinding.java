/*
 * Abstract binding for a list row with an icon, a circular image, a name text and a public
 * DataTokoModel field, all views fixed by the constructor. inflate creates the row under a parent
 * the caller gives, and setModel forwards the model to setVariable under id 0.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataTokoModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractStoreItemBinding extends BaseBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final CircleImageView avatarImage;
  @NonNull
  public final TextView nameText;
  public DataTokoModel store;

  public AbstractStoreItemBinding(@Nullable Object component, @NonNull View root,
      @NonNull ImageView iconImage, @NonNull CircleImageView avatarImage,
      @NonNull TextView nameText) {
    super(component, root, 0);
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  /**
   * Passing the parent lets LayoutInflater resolve the row root's layout params against it, and
   * attachToParent true also adds the row to that parent.
   */
  public static AbstractStoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_toko_list2, parent, attachToParent, null);
  }

  public void setModel(@Nullable DataTokoModel model) {
    setVariable(0, model);
  }

  /** The delete icon (ivDelete). */
  public ImageView getDeleteIcon() {
    return iconImage;
  }

  /** The store's logo (ivFoto). */
  public CircleImageView getStoreImage() {
    return avatarImage;
  }
}
