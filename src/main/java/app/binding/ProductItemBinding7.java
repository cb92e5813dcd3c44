/*
 * Binds a product card to a DataProductModel. setVariable() stores the model and marks it dirty,
 * and executeBindings() reads its gambar value into removeImage through ImageLoader and its
 * nmBarang value into nameLabel. The dirty bits are a long guarded by this object's lock:
 * invalidateAll() and setVariable() set them, and executeBindings() snapshots and clears them
 * before touching the views. The constructor maps 14 slots, hands them to ProductFormBinding4,
 * clears the binding tags on the three bound views and requests the first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataProductModel;

public final class ProductItemBinding7 extends ProductFormBinding4 {
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copies and clears the flags under the lock, so a setVariable() arriving during the pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reads the field once into a local, so both views take values from the same model even if
    // setVariable() replaces it meanwhile.
    DataProductModel product = this.product;
    String productGambar = null;
    String productNmBarang = null;
    // Mask 3 covers bit 1, set by setVariable(), and bit 2, set by invalidateAll(), so either one rebinds image and
    // name.
    final long dirtyFlagProductProductLongIntLongProduct = dirtyFlags & 3L;
    if (dirtyFlagProductProductLongIntLongProduct != 0L) {
      // A null model leaves both values null, and they are still passed to the views below.
      if (product != null) {
        productGambar = product.getGambar();
        productNmBarang = product.getNmBarang();
      }
    }
    // Example: after the constructor the flags are 2, and setVariable() makes them 3; 3 & 3 is
    // non-zero, so both views update once and the flags end at 0.
    if ((dirtyFlags & 3L) != 0) {
      ImageLoader.loadImage(this.removeImage, productGambar);
      TextViewBindingAdapter.setText(this.nameLabel, productNmBarang);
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
      // Assigns 2 rather than OR-ing, which drops a pending bit 1; nothing is lost, since either
      // bit under mask 3 rebinds both views.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Ignores variableId, so any id stores the value as the product and returns true; a value of
    // another type throws ClassCastException before any flag is set.
    this.product = (DataProductModel) variable;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    // notifyChange() tells observers of this binding that its properties changed, then
    // requestRebind() schedules executeBindings().
    notifyChange();
    requestRebind();
    return true;
  }

  static {
    // Slots 0 to 2 are not listed; mapBindings fills them from the layout's binding tags, and 1
    // and 2 are among the views cast for ProductFormBinding4.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.viewData, 3);
    viewIds.put(R.id.viewFoto, 4);
    viewIds.put(R.id.tvPrice, 5);
    viewIds.put(R.id.tvTotal, 6);
    viewIds.put(R.id.ivSub, 7);
    viewIds.put(R.id.etTotalProduct, 8);
    viewIds.put(R.id.ivAdd, 9);
    viewIds.put(R.id.formSatuan, 10);
    viewIds.put(R.id.spinnerSatuan, 11);
    viewIds.put(R.id.etNote, 12);
    viewIds.put(R.id.ivDelete, 13);
  }

  public ProductItemBinding7(DataBindingComponent bindingComponent, View root) {
    // Asks for 14 slots: 0 to 2 come from tags and 3 to 13 come from viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
  }

  // Receives the views mapped once, so they can be handed to the super constructor.
  private ProductItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (EditText) bindings[12], (EditText) bindings[8],
        (ConstraintLayout) bindings[10], (ImageView) bindings[9], (AppCompatImageView) bindings[13],
        (ImageView) bindings[1], (ImageView) bindings[7], (AppCompatSpinner) bindings[11],
        (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6],
        (MaterialCardView) bindings[0]);
    final ConstraintLayout viewData = (ConstraintLayout) bindings[3];
    final MaterialCardView viewFoto = (MaterialCardView) bindings[4];
    // Clears the binding tags on the views carrying expressions, now that mapBindings has found
    // them.
    this.removeImage.setTag(null);
    this.nameLabel.setTag(null);
    this.formCard.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
