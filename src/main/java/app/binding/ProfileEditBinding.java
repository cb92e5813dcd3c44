/*
 * Abstract binding for a profile or member form. It holds four buttons, four edit texts, two text
 * views, two images, a divider, two layouts and an included toolbar binding. A static factory
 * inflates activity_customer_add. The getter block maps the member form's names onto these fields,
 * and each getter's name differs from the field it returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileEditBinding extends BaseBinding {
  public final AppCompatButton btBatal;

  public final AppCompatButton btGantiPass;

  public final AppCompatButton btKeluar;

  public final AppCompatButton btSimpan;

  public final CircleImageView ivProfile;

  public final AppCompatImageView ivProfileEdit;

  public final ConstraintLayout layoutInput;

  public final ConstraintLayout rootContent;

  public final AppCompatEditText tvAlamat;

  public final AppCompatTextView tvAlamat1;

  public final AppCompatEditText tvEmail;

  public final AppCompatTextView tvHaveAcc;

  public final AppCompatEditText tvNama;

  public final AppCompatEditText tvNomor;

  public final View view;

  /**
   * The included toolbar binding, which getToolbarDetail returns.
   */
  public final ToolbarDetailBinding mboundView01;

  public ProfileEditBinding(final Object _bindingComponent, final View _root,
      final AppCompatButton btSimpan,
      final AppCompatButton btBatal, final AppCompatButton btGantiPass,
      final AppCompatButton btKeluar, final AppCompatEditText tvAlamat,
      final AppCompatEditText tvNama, final AppCompatEditText tvEmail,
      final AppCompatEditText tvNomor, final CircleImageView ivProfile,
      final AppCompatImageView ivProfileEdit, final View view,
      final ToolbarDetailBinding mboundView01, final AppCompatTextView tvHaveAcc,
      final AppCompatTextView tvAlamat1, final ConstraintLayout layoutInput,
      final ConstraintLayout rootContent) {
    super(_bindingComponent, _root, 1);
    this.btSimpan = btSimpan;
    this.btBatal = btBatal;
    this.btGantiPass = btGantiPass;
    this.btKeluar = btKeluar;
    this.tvAlamat = tvAlamat;
    this.tvNama = tvNama;
    this.tvEmail = tvEmail;
    this.tvNomor = tvNomor;
    this.ivProfile = ivProfile;
    this.ivProfileEdit = ivProfileEdit;
    this.view = view;
    this.mboundView01 = mboundView01;
    this.tvHaveAcc = tvHaveAcc;
    this.tvAlamat1 = tvAlamat1;
    this.layoutInput = layoutInput;
    this.rootContent = rootContent;
  }

  public static ProfileEditBinding inflate(LayoutInflater inflater) {
    // Inflates activity_customer_add with no parent, no attach and no DataBindingComponent. It
    // returns the library-created binding cast to this type.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_customer_add, null, false, null);
  }

  /* The names the member form gives its views (btAdd, btBack, etNamaMember, ...) */
  public ToolbarDetailBinding getToolbarDetail() { return mboundView01; }
  public ConstraintLayout getFormLayout() { return layoutInput; }
  public ConstraintLayout getViewParent() { return rootContent; }
  /**
   * For example, getEtNamaMember returns tvEmail and getEtPhoneMember returns tvNomor, so the
   * member's name is read from the field named tvEmail.
   */
  public AppCompatEditText getEtNamaMember() { return tvEmail; }
  public AppCompatEditText getEtPhoneMember() { return tvNomor; }
  public AppCompatEditText getEtAlamatMember() { return tvAlamat; }
  /**
   * tvNama is an AppCompatEditText. Returning it as a TextView narrows only the static type, not
   * the object.
   */
  public android.widget.TextView getTvJoinDate() { return tvNama; }
  /**
   * The buttons are remapped as well: cancel is btBatal, change photo is btKeluar, save is
   * btSimpan and delete is btGantiPass.
   */
  public AppCompatButton getCancelButton() { return btBatal; }
  public AppCompatButton getChangePhotoButton() { return btKeluar; }
  public AppCompatButton getSaveButton() { return btSimpan; }
  public AppCompatButton getDeleteButton() { return btGantiPass; }
  public CircleImageView getIvFotoMember() { return ivProfile; }
  public AppCompatImageView getIvFotoMemberDel() { return ivProfileEdit; }
  public View getDivider() { return view; }
  /**
   * The two warning texts are tvHaveAcc for the name and tvAlamat1 for the phone.
   */
  public AppCompatTextView getTvWarnNamaMember() { return tvHaveAcc; }
  public AppCompatTextView getTvWarnPhoneMember() { return tvAlamat1; }
}
