/*
 * Abstract binding for the OTP verification screen. It holds two buttons, the OtpEditText code
 * input, three icons, the title, subtitle and resend texts, and the form layout. The constructor
 * only copies each view into a final field, and the static inflate builds the binding from
 * activity_verification with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.utils.otp.OtpEditText;

public abstract class OtpVerificationBinding extends BaseBinding {
  public OtpVerificationBinding(Object _bindingComponent, View _root,
      AppCompatButton backButton2, AppCompatButton submitButton2, OtpEditText otpInput2,
      AppCompatImageView iconLogo2, AppCompatImageView iconTimer2, AppCompatImageView iconClose2,
      AppCompatTextView titleText2, AppCompatTextView subtitleText2, TextView resendText2,
      ConstraintLayout formLayout2) {
    super(_bindingComponent, _root, 0);
    this.backButton = backButton2;
    this.submitButton = submitButton2;
    this.otpInput = otpInput2;
    this.iconLogo = iconLogo2;
    this.iconTimer = iconTimer2;
    this.iconClose = iconClose2;
    this.titleText = titleText2;
    this.subtitleText = subtitleText2;
    this.resendText = resendText2;
    this.formLayout = formLayout2;
  }

  public final AppCompatButton backButton;

  public final AppCompatButton submitButton;

  public final OtpEditText otpInput;

  public final AppCompatImageView iconLogo;

  public final AppCompatImageView iconTimer;

  public final AppCompatImageView iconClose;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final TextView resendText;

  public final ConstraintLayout formLayout;

  public static final int ROOT_INDEX = 0;

  public static OtpVerificationBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params and is left
    // unattached, so the caller must place it, for example with setContentView.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_verification, null, false, null);
  }
}
