/*
 * Binds a bank-details form layout, but executeBindings() writes nothing to any view, so binding
 * work reduces to keeping a dirty flag. The static viewIds table gives each view ID a slot from 1
 * to 28. The public constructor passes that table, with a count of 29, to mapBindings, which
 * returns an array whose slot 0 is the root ConstraintLayout. The private constructor hands that
 * root to ContainerBinding, casts the other slots to their widget types, tags the root with this
 * binding and calls invalidateAll(). invalidateAll() sets the flag and requests a rebind, and
 * executeBindings() clears the flag that hasPendingBindings() reads.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.pelsara.mogi.R;

public final class BankFormBinding extends ContainerBinding {
  /**
   * Maps each view ID to its fixed index in the array mapBindings returns; slot 0 is left for the
   * root.
   */
  public static final SparseIntArray viewIds;

  /**
   * Starts at -1, with all bits set, so the binding counts as dirty before the first executeBindings().
   */
  public long dirtyFlags = -1;

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns 1 rather than OR-ing, so the constructor's call replaces the initial -1;
      // requestRebind() then asks the framework to schedule executeBindings().
      dirtyFlags = 1;
    }
    requestRebind();
  }

  static {
    // Every slot number must stay below the 29 passed to mapBindings and must match a cast in the
    // private constructor; a layout view of another type at that slot throws ClassCastException
    // there.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tvName, 1);
    viewIds.put(R.id.ivExCol, 2);
    viewIds.put(R.id.viewExCol, 3);
    viewIds.put(R.id.formDtl, 4);
    viewIds.put(R.id.tvTipeTitle, 5);
    viewIds.put(R.id.formTipe, 6);
    viewIds.put(R.id.spinnerTipe, 7);
    viewIds.put(R.id.formBank, 8);
    viewIds.put(R.id.tvNmBankTitle, 9);
    viewIds.put(R.id.formNmBank, 10);
    viewIds.put(R.id.spinnerNmBank, 11);
    viewIds.put(R.id.tvRekeningBankTitle, 12);
    viewIds.put(R.id.etRekeningBank, 13);
    viewIds.put(R.id.tvRekeningError, 14);
    viewIds.put(R.id.tvPemilikBankTitle, 15);
    viewIds.put(R.id.etPemilikBank, 16);
    viewIds.put(R.id.tvPemilikError, 17);
    viewIds.put(R.id.btQr, 18);
    viewIds.put(R.id.tvQR, 19);
    viewIds.put(R.id.ivFotoQR, 20);
    viewIds.put(R.id.ivFotoQRDel, 21);
    viewIds.put(R.id.formEdc, 22);
    viewIds.put(R.id.tvNmEdcTitle, 23);
    viewIds.put(R.id.formNmEdc, 24);
    viewIds.put(R.id.spinnerNmEdc, 25);
    viewIds.put(R.id.btDelete, 26);
    viewIds.put(R.id.btSubmit, 27);
    // Slot 28 is the highest, which is why the public constructor asks for 29 slots.
    viewIds.put(R.id.divider, 28);
  }

  public BankFormBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the tree under root once, placing each view whose ID is in viewIds at its
    // slot and the root at slot 0; an ID absent from the layout leaves its slot null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIds));
  }

  // Receives the views mapped once, so the root can be handed to the super constructor.
  private BankFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super call must come first, so the root ConstraintLayout is taken from slot 0 of the
    // already-mapped array.
    super(bindingComponent, root, (ConstraintLayout) bindings[0]);
    final AppCompatButton btDelete = (AppCompatButton) bindings[26];
    final AppCompatButton btQr = (AppCompatButton) bindings[18];
    final AppCompatButton btSubmit = (AppCompatButton) bindings[27];
    final MaterialDivider divider = (MaterialDivider) bindings[28];
    final AppCompatEditText etPemilikBank = (AppCompatEditText) bindings[16];
    final AppCompatEditText etRekeningBank = (AppCompatEditText) bindings[13];
    final ConstraintLayout formBank = (ConstraintLayout) bindings[8];
    final ConstraintLayout formDtl = (ConstraintLayout) bindings[4];
    final ConstraintLayout formEdc = (ConstraintLayout) bindings[22];
    final ConstraintLayout formNmBank = (ConstraintLayout) bindings[10];
    final ConstraintLayout formNmEdc = (ConstraintLayout) bindings[24];
    final ConstraintLayout formTipe = (ConstraintLayout) bindings[6];
    final ImageView ivExCol = (ImageView) bindings[2];
    final AppCompatImageView ivFotoQR = (AppCompatImageView) bindings[20];
    final AppCompatImageView ivFotoQRDel = (AppCompatImageView) bindings[21];
    final AppCompatSpinner spinnerNmBank = (AppCompatSpinner) bindings[11];
    final AppCompatSpinner spinnerNmEdc = (AppCompatSpinner) bindings[25];
    final AppCompatSpinner spinnerTipe = (AppCompatSpinner) bindings[7];
    final TextView tvName = (TextView) bindings[1];
    final AppCompatTextView tvNmBankTitle = (AppCompatTextView) bindings[9];
    final AppCompatTextView tvNmEdcTitle = (AppCompatTextView) bindings[23];
    final AppCompatTextView tvPemilikBankTitle = (AppCompatTextView) bindings[15];
    final AppCompatTextView tvPemilikError = (AppCompatTextView) bindings[17];
    final AppCompatTextView tvQR = (AppCompatTextView) bindings[19];
    final AppCompatTextView tvRekeningBankTitle = (AppCompatTextView) bindings[12];
    final AppCompatTextView tvRekeningError = (AppCompatTextView) bindings[14];
    final AppCompatTextView tvTipeTitle = (AppCompatTextView) bindings[5];
    final View viewExCol = (View) bindings[3];
    // Clears the marker tag on the root now that mapBindings has located it.
    this.root.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from the
    // view.
    root.setTag(R.id.dataBinding, this);
    // Called last, after every view is cast and tagged, so the first scheduled rebind starts from
    // a fully built binding.
    invalidateAll();
  }
}
