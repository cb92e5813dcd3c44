/*
 * Holds the views of the form inflated from activity_karyawan_add. The constructor stores
 * twenty-seven references, one of them the included toolbar's binding, and does nothing else with
 * them. inflate creates an instance from that layout, and the getters return some of the fields
 * under the names the screen code uses. Fields without a getter, such as the six buttons, the
 * list, the spinner, the divider, tvFirst and tvFourth, are read straight from the public final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FormBaseBinding extends BaseBinding {

  public static final int sDefaultMode = 0;

  // layout
  @NonNull
  public final AppCompatButton btnFirst, btnSecond, btnThird, btnFourth, btnFifth, btnSixth;
  @NonNull
  public final AppCompatEditText etFirst, etSecond, etThird, etFourth;
  @NonNull
  public final CircleImageView imgCircle;
  @NonNull
  public final AppCompatImageView imgFirst, imgSecond, imgThird, imgFourth;
  @NonNull
  public final View viewDivider;
  @NonNull
  public final RecyclerView recyclerList;
  @NonNull
  public final AppCompatSpinner spinnerSelect;
  /**
   * Holds the included toolbar's binding, not a view; its views are reached through it.
   */
  @NonNull
  public final ToolbarDetailBinding includedBinding;
  @NonNull
  public final AppCompatTextView tvFirst, tvSecond, tvThird, tvFourth, tvFifth, tvSixth, tvSeventh;
  @NonNull
  public final ConstraintLayout layoutRoot;

  public FormBaseBinding(@NonNull Object bindingComponent, @NonNull View root, @NonNull AppCompatButton btnFirst,
      @NonNull AppCompatButton btnSecond, @NonNull AppCompatButton btnThird, @NonNull AppCompatButton btnFourth, @NonNull AppCompatButton btnFifth, @NonNull AppCompatButton btnSixth, @NonNull AppCompatEditText etFirst,
      @NonNull AppCompatEditText etSecond, @NonNull AppCompatEditText etThird, @NonNull AppCompatEditText etFourth, @NonNull CircleImageView imgCircle,
      @NonNull AppCompatImageView imgFirst, @NonNull AppCompatImageView imgSecond, @NonNull AppCompatImageView imgThird, @NonNull AppCompatImageView imgFourth,
      @NonNull View viewDivider, @NonNull RecyclerView recyclerList, @NonNull AppCompatSpinner spinnerSelect,
      @NonNull ToolbarDetailBinding includedBinding, @NonNull AppCompatTextView tvFirst, @NonNull AppCompatTextView tvSecond,
      @NonNull AppCompatTextView tvThird, @NonNull AppCompatTextView tvFourth, @NonNull AppCompatTextView tvFifth,
      @NonNull AppCompatTextView tvSixth, @NonNull AppCompatTextView tvSeventh, @NonNull ConstraintLayout layoutRoot) {
    // Passes 1 as the third superclass argument, matching the list and spinner form bases.
    super(bindingComponent, root, 1);

    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.btnFourth = btnFourth;
    this.btnFifth = btnFifth;
    this.btnSixth = btnSixth;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.etFourth = etFourth;
    this.imgCircle = imgCircle;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.imgThird = imgThird;
    this.imgFourth = imgFourth;
    this.viewDivider = viewDivider;
    this.recyclerList = recyclerList;
    this.spinnerSelect = spinnerSelect;
    this.includedBinding = includedBinding;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.tvSeventh = tvSeventh;
    this.layoutRoot = layoutRoot;
  }

  /**
   * Inflates activity_karyawan_add with no parent and without attaching, so the caller places the
   * root view itself.
   */
  public static FormBaseBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_karyawan_add, null, false, null);
  }

  /* The names the employee form gives its views. KaryawanAddFragment itself uses tvFirst as the
     password title, tvFourth as the submit and tvSixth as the stores title, so the errors take the
     other slots. */
  public AppCompatEditText getEtNamaKaryawan() { return etFirst; }
  public AppCompatEditText getEtPassKaryawan() { return etSecond; }
  public AppCompatEditText getEtPhoneKaryawan() { return etThird; }
  public AppCompatEditText getEtUsernameKaryawan() { return etFourth; }
  public CircleImageView getIvFotoKaryawan() { return imgCircle; }
  /**
   * The four image slots map in field order: imgFirst and imgThird back the two delete icons,
   * imgSecond the second photo, and imgFourth the password toggle.
   */
  public AppCompatImageView getIvFotoKaryawanDel() { return imgFirst; }
  public AppCompatImageView getIvFotoKtp() { return imgSecond; }
  public AppCompatImageView getIvFotoKtpDel() { return imgThird; }
  public AppCompatImageView getIvTogglePass() { return imgFourth; }
  /**
   * Returns the included toolbar binding, not a view.
   */
  public ToolbarDetailBinding getToolbar() { return includedBinding; }
  public ConstraintLayout getViewParent() { return layoutRoot; }
  /**
   * The text-view getters do not follow field order; they return tvSeventh, tvThird, tvSecond,
   * tvFifth and tvSixth in turn. Check this mapping before reading a tv field directly.
   */
  public AppCompatTextView getTvPrefix() { return tvSeventh; }
  public AppCompatTextView getTvNama() { return tvThird; }
  public AppCompatTextView getTvPassword() { return tvSecond; }
  public AppCompatTextView getTvPhone() { return tvFifth; }
  public AppCompatTextView getTvUsername() { return tvSixth; }
}
