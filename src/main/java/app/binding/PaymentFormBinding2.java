/*
 * Concrete binding for a payment form layout with no bound variables. mapBindings fills a 27-entry
 * array from the inflated root, with slot 0 the root ConstraintLayout and slots 1 to 26 the ids
 * listed in ID_MAP, and only slot 0 is handed to the superclass. The dirty flag only records that
 * a rebind was requested: executeBindings clears it and writes nothing to the views, and
 * hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.divider.MaterialDivider;
import com.pelsara.mogi.R;

public final class PaymentFormBinding2 extends ContainerBinding {
  
  public final static SparseIntArray ID_MAP;

  public long dirtyFlags = -1L;

  static {
    // Each id needs a unique slot below the array size. The largest slot is 26 (divider), which is
    // why the constructor asks for 27 entries, and a new view needs a new slot and a larger count.
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.tvName,1);
    ID_MAP.put(R.id.ivExCol,2);
    ID_MAP.put(R.id.tvTipeTitle,3);
    ID_MAP.put(R.id.formTipe,4);
    ID_MAP.put(R.id.spinnerTipe,5);
    ID_MAP.put(R.id.formBank,6);
    ID_MAP.put(R.id.tvNmBankTitle,7);
    ID_MAP.put(R.id.formNmBank,8);
    ID_MAP.put(R.id.spinnerNmBank,9);
    ID_MAP.put(R.id.tvRekeningBankTitle,10);
    ID_MAP.put(R.id.etRekeningBank,11);
    ID_MAP.put(R.id.tvRekeningError,12);
    ID_MAP.put(R.id.tvPemilikBankTitle,13);
    ID_MAP.put(R.id.etPemilikBank,14);
    ID_MAP.put(R.id.tvPemilikError,15);
    ID_MAP.put(R.id.btSubmit2,16);
    ID_MAP.put(R.id.formWallet,17);
    ID_MAP.put(R.id.tvNmBankTitle2,18);
    ID_MAP.put(R.id.formNmWallet,19);
    ID_MAP.put(R.id.spinnerNmWallet,20);
    ID_MAP.put(R.id.btQr,21);
    ID_MAP.put(R.id.tvQR,22);
    ID_MAP.put(R.id.ivFotoQR,23);
    ID_MAP.put(R.id.btSubmit3,24);
    ID_MAP.put(R.id.btSubmit1,25);
    ID_MAP.put(R.id.divider,26);
  }

  public PaymentFormBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, ID_MAP));
  }

  private PaymentFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives only the root. The casts below check that each mapped view has the
    // expected widget type; a mismatch throws ClassCastException while the binding is being built.
    super(bindingComponent, root, (ConstraintLayout) bindings[0]);
    final AppCompatButton btQr = (AppCompatButton) bindings[21];
    final AppCompatButton btSubmit1 = (AppCompatButton) bindings[25];
    final AppCompatButton btSubmit2 = (AppCompatButton) bindings[16];
    final AppCompatButton btSubmit3 = (AppCompatButton) bindings[24];
    final MaterialDivider divider = (MaterialDivider) bindings[26];
    final AppCompatEditText etPemilikBank = (AppCompatEditText) bindings[14];
    final AppCompatEditText etRekeningBank = (AppCompatEditText) bindings[11];
    final ConstraintLayout formBank = (ConstraintLayout) bindings[6];
    final ConstraintLayout formNmBank = (ConstraintLayout) bindings[8];
    final ConstraintLayout formNmWallet = (ConstraintLayout) bindings[19];
    final ConstraintLayout formTipe = (ConstraintLayout) bindings[4];
    final ConstraintLayout formWallet = (ConstraintLayout) bindings[17];
    final ImageView ivExCol = (ImageView) bindings[2];
    final AppCompatImageView ivFotoQR = (AppCompatImageView) bindings[23];
    final AppCompatSpinner spinnerNmBank = (AppCompatSpinner) bindings[9];
    final AppCompatSpinner spinnerNmWallet = (AppCompatSpinner) bindings[20];
    final AppCompatSpinner spinnerTipe = (AppCompatSpinner) bindings[5];
    final TextView tvName = (TextView) bindings[1];
    final AppCompatTextView tvNmBankTitle = (AppCompatTextView) bindings[7];
    final AppCompatTextView tvNmBankTitle2 = (AppCompatTextView) bindings[18];
    final AppCompatTextView tvPemilikBankTitle = (AppCompatTextView) bindings[13];
    final AppCompatTextView tvPemilikError = (AppCompatTextView) bindings[15];
    final AppCompatTextView tvQR = (AppCompatTextView) bindings[22];
    final AppCompatTextView tvRekeningBankTitle = (AppCompatTextView) bindings[10];
    final AppCompatTextView tvRekeningError = (AppCompatTextView) bindings[12];
    final AppCompatTextView tvTipeTitle = (AppCompatTextView) bindings[3];
    // this.root is the field the superclass holds, while the unqualified root is the constructor
    // parameter. The parameter is tagged with this binding so DataBindingUtil.getBinding can find
    // the binding from the view.
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the new binding dirty and requests a rebind before any caller uses it.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Any non-zero value makes hasPendingBindings return true until the next executeBindings
        // clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
