/*
 * Holds the views of the store form inflated from fragment_detail_toko. The constructor stores
 * sixteen view references and does nothing else with them. inflate creates an instance from that
 * layout, and the getters give each field the name the screen code uses. The getters do not follow
 * field order; for example getEtAlamatToko returns etFirst and getEtNamaToko returns etSecond, so
 * read the mapping before using a field directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileFormBaseBinding extends BaseBinding {

  public static final int sDefaultMode = 0;

  // layout
  @NonNull
  public final AppCompatButton btnFirst, btnSecond, btnThird, btnFourth;
  @NonNull
  public final AppCompatEditText etFirst, etSecond, etThird;
  @NonNull
  public final CircleImageView imgCircle;
  @NonNull
  public final AppCompatImageView imgFirst;
  @NonNull
  public final CheckBox checkBoxFirst;
  @NonNull
  public final AppCompatTextView tvFirst, tvSecond, tvThird, tvFourth, tvFifth;
  @NonNull
  public final ConstraintLayout layoutRoot;

  public ProfileFormBaseBinding(@NonNull Object bindingComponent, @NonNull View root, @NonNull AppCompatButton btnFirst,
                                @NonNull AppCompatButton btnSecond,
                                @NonNull AppCompatButton btnThird, @NonNull AppCompatButton btnFourth,
                                @NonNull AppCompatEditText etFirst, @NonNull AppCompatEditText etSecond,
                                @NonNull AppCompatEditText etThird, @NonNull CircleImageView imgCircle,
                                @NonNull AppCompatImageView imgFirst, @NonNull CheckBox checkBoxFirst,
                                @NonNull AppCompatTextView tvFirst, @NonNull AppCompatTextView tvSecond,
                                @NonNull AppCompatTextView tvThird, @NonNull AppCompatTextView tvFourth,
                                @NonNull AppCompatTextView tvFifth,
                                @NonNull ConstraintLayout layoutRoot) {
    // Passes 0 as the third argument, like the detail and product bases; the list and form bases
    // pass 1.
    super(bindingComponent, root, 0);

    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.btnFourth = btnFourth;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.imgCircle = imgCircle;
    this.imgFirst = imgFirst;
    this.checkBoxFirst = checkBoxFirst;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.layoutRoot = layoutRoot;
  }

  /**
   * Inflates fragment_detail_toko with no parent and without attaching, so the caller places the
   * root view itself.
   */
  public static ProfileFormBaseBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_detail_toko, null, false, null);
  }

  /* The names the store form gives its views */
  public AppCompatEditText getEtNamaToko() { return etSecond; }
  public AppCompatEditText getEtNoHpToko() { return etThird; }
  public AppCompatEditText getEtAlamatToko() { return etFirst; }
  public CircleImageView getIvFotoToko() { return imgCircle; }
  public AppCompatButton getBtnEditFoto() { return btnThird; }
  public AppCompatTextView getTvFotoLabel() { return tvThird; }
  public AppCompatImageView getIvFotoTokoDel() { return imgFirst; }
  public CheckBox getCbDefaultToko() { return checkBoxFirst; }
  /**
   * The buttons map as btnFirst for back, btnSecond for delete, btnThird for editing the photo and
   * btnFourth for update.
   */
  public AppCompatButton getBtnBack() { return btnFirst; }
  public AppCompatButton getBtnUpdate() { return btnFourth; }
  public AppCompatButton getBtnDelete() { return btnSecond; }
  /**
   * The warning texts sit in tvFourth, tvFirst and tvFifth, while tvSecond and tvThird carry the
   * checkbox and photo labels.
   */
  public AppCompatTextView getTvWarnNamaToko() { return tvFourth; }
  public AppCompatTextView getTvWarnAlamatToko() { return tvFirst; }
  public AppCompatTextView getTvWarnNoHpToko() { return tvFifth; }
  public AppCompatTextView getTvDefaultLabel() { return tvSecond; }
  public ConstraintLayout getViewParent() { return layoutRoot; }
}
