/*
 * Declares the view fields of a form screen: save and cancel buttons, five text inputs, a photo
 * view and four icons, a checkbox, five labels, an error text, a scroll view and two
 * ConstraintLayouts. All fields are final and assigned once by the constructor from the parameter
 * of the same name. Callers get an instance through inflate(), which builds one from the
 * activity_register layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding2 extends BaseBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatButton saveButton;

  public final AppCompatButton cancelButton;

  public final AppCompatEditText nameInput;

  public final AppCompatEditText phoneInput;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText addressInput;

  public final AppCompatEditText noteInput;

  public final ImageView photoView;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconFour;

  public final ConstraintLayout formContainer;

  public final NestedScrollView scrollView;

  public final CheckBox agreeCheckBox;

  public final AppCompatTextView textLabel1;

  public final AppCompatTextView textLabel2;

  public final AppCompatTextView textLabel3;

  public final AppCompatTextView textLabel4;

  public final AppCompatTextView textLabel5;

  public final TextView errorText;

  public final ConstraintLayout footerLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Takes 22 views after the component and root, and they must come in exactly this order. Many of
   * them share a type, such as the five AppCompatEditText inputs and five AppCompatTextView
   * labels, so a swap still compiles but wires the wrong view to a field.
   */
  public FormBinding2(Object _bindingComponent, View _root, AppCompatButton saveButton,
      AppCompatButton cancelButton, AppCompatEditText nameInput, AppCompatEditText phoneInput,
      AppCompatEditText emailInput, AppCompatEditText addressInput, AppCompatEditText noteInput,
      ImageView photoView, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, ConstraintLayout formContainer,
      NestedScrollView scrollView, CheckBox agreeCheckBox, AppCompatTextView textLabel1,
      AppCompatTextView textLabel2, AppCompatTextView textLabel3, AppCompatTextView textLabel4,
      AppCompatTextView textLabel5, TextView errorText, ConstraintLayout footerLayout) {
    // Passes 0 as the third argument; CardItemBinding, which also holds an included binding,
    // passes 1.
    super(_bindingComponent, _root, 0);
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
    this.noteInput = noteInput;
    this.photoView = photoView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.formContainer = formContainer;
    this.scrollView = scrollView;
    this.agreeCheckBox = agreeCheckBox;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
  }

  public static FormBinding2 inflate(LayoutInflater inflater) {
    // Inflates activity_register unattached and with a null binding component; the returned
    // binding's root still has to be added to a parent.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_register, null, false, null);
  }
}
