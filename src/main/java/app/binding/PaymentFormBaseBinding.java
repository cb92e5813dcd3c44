/*
 * Holds the views of the payment-method form layout as public final fields, set once by the
 * constructor a concrete subclass calls, and inflates that layout through inflate. The field names
 * and the roles differ. The getters at the end give the names the form's code uses, and several of
 * them cross over, so trace each role to its field through its getter rather than by matching
 * names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentFormBaseBinding extends BaseBinding {
  
  public final static int ROOT_INDEX;

  /**
   * btAdd is the submit button (getBtSubmit), btSubmit1 is the cancel button (getBtCancel) and
   * btSubmit2 is the QR button (getBtQr).
   */
  public final AppCompatButton btAdd;
  public final AppCompatButton btSubmit1;
  public final AppCompatButton btSubmit2;
  /**
   * getEtNamaAkun returns etPemilikBank, getEtNomorAkun returns etRekeningBank and getEtNomorMesin
   * returns etNmBank.
   */
  public final AppCompatEditText etPemilikBank;
  public final AppCompatEditText etRekeningBank;
  public final AppCompatEditText etNmBank;
  public final ConstraintLayout formTipe;
  public final ConstraintLayout formBank;
  public final AppCompatImageView ivFotoQR;
  /**
   * ivExCol is returned by getIvFotoQRDel; ivFotoQR has no getter alias.
   */
  public final AppCompatImageView ivExCol;
  public final View divider;
  public final AppCompatSpinner spinnerNmBank;
  public final AppCompatSpinner spinnerTipe;
  /**
   * Typed as the toolbar's nested binding; getToolbar returns this field.
   */
  public final ToolbarDetailBinding viewPager;
  public final AppCompatTextView tvTipeTitle;
  public final AppCompatTextView tvNmBankTitle;
  public final AppCompatTextView tvRekeningBankTitle;
  public final AppCompatTextView tvPemilikBankTitle;
  public final AppCompatTextView tvPemilikError;
  public final AppCompatTextView tvRekeningError;
  public final AppCompatTextView tvQR;
  public final ConstraintLayout formWallet;

  static {
    ROOT_INDEX = 0;
  }

  public PaymentFormBaseBinding(Object _bindingComponent, View _root
        , AppCompatButton btAdd, AppCompatButton btSubmit1, AppCompatButton btSubmit2
        , AppCompatEditText etPemilikBank, AppCompatEditText etRekeningBank, AppCompatEditText etNmBank
        , ConstraintLayout formTipe, ConstraintLayout formBank, AppCompatImageView ivFotoQR
        , AppCompatImageView ivExCol, View divider, AppCompatSpinner spinnerNmBank
        , AppCompatSpinner spinnerTipe, ToolbarDetailBinding viewPager, AppCompatTextView tvTipeTitle
        , AppCompatTextView tvNmBankTitle, AppCompatTextView tvRekeningBankTitle, AppCompatTextView tvPemilikBankTitle
        , AppCompatTextView tvPemilikError, AppCompatTextView tvRekeningError, AppCompatTextView tvQR
        , ConstraintLayout formWallet) {
        super(_bindingComponent, _root, 1);
            this.btAdd = btAdd;
            this.btSubmit1 = btSubmit1;
            this.btSubmit2 = btSubmit2;
            this.etPemilikBank = etPemilikBank;
            this.etRekeningBank = etRekeningBank;
            this.etNmBank = etNmBank;
            this.formTipe = formTipe;
            this.formBank = formBank;
            this.ivFotoQR = ivFotoQR;
            this.ivExCol = ivExCol;
            this.divider = divider;
            this.spinnerNmBank = spinnerNmBank;
            this.spinnerTipe = spinnerTipe;
            this.viewPager = viewPager;
            this.tvTipeTitle = tvTipeTitle;
            this.tvNmBankTitle = tvNmBankTitle;
            this.tvRekeningBankTitle = tvRekeningBankTitle;
            this.tvPemilikBankTitle = tvPemilikBankTitle;
            this.tvPemilikError = tvPemilikError;
            this.tvRekeningError = tvRekeningError;
            this.tvQR = tvQR;
            this.formWallet = formWallet;
  }

  public static PaymentFormBaseBinding inflate(LayoutInflater inflater) {
    // Inflates activity_methode_add with no parent ViewGroup, without attaching it and with no
    // binding component.
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_methode_add, null, false, null);
  }

  /* The names the payment-method form gives its views (ids btAdd, btBack, btFoto, etNamaAkun, ...) */
  public AppCompatButton getBtQr() { return btSubmit2; }
  public AppCompatButton getBtSubmit() { return btAdd; }
  public AppCompatButton getBtCancel() { return btSubmit1; }
  public AppCompatEditText getEtNamaAkun() { return etPemilikBank; }
  public AppCompatEditText getEtNomorAkun() { return etRekeningBank; }
  public AppCompatEditText getEtNomorMesin() { return etNmBank; }
  public AppCompatImageView getIvFotoQRDel() { return ivExCol; }
  /**
   * The warning and label getters do not follow field names. For example, getTvWarnNamaAkun
   * returns tvNmBankTitle, getTvLabelNamaAkun returns tvRekeningBankTitle and getTvLabelQr returns
   * tvTipeTitle, so swapping one of these fields changes which text a caller writes to.
   */
  public AppCompatTextView getTvWarnNamaAkun() { return tvNmBankTitle; }
  public AppCompatTextView getTvWarnNomorAkun() { return tvPemilikBankTitle; }
  public AppCompatTextView getTvWarnNomorMesin() { return tvRekeningError; }
  public AppCompatTextView getTvLabelNamaAkun() { return tvRekeningBankTitle; }
  public AppCompatTextView getTvLabelNomorAkun() { return tvPemilikError; }
  public AppCompatTextView getTvLabelNomorMesin() { return tvQR; }
  public AppCompatTextView getTvLabelQr() { return tvTipeTitle; }
  public ToolbarDetailBinding getToolbar() { return viewPager; }
  /**
   * The header container is the divider field, typed only as View, and the view parent is
   * formWallet.
   */
  public View getHeaderContainer() { return divider; }
  public ConstraintLayout getViewParent() { return formWallet; }
}
