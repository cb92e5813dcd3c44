package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataProductModel;

public final class ProductItemBinding5 extends ProductFormBinding2 {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewData, 3);
    sViewsWithIds.put(R.id.viewFoto, 4);
    sViewsWithIds.put(R.id.etBuyProduct, 5);
    sViewsWithIds.put(R.id.tvTotal, 6);
    sViewsWithIds.put(R.id.tvIDR, 7);
    sViewsWithIds.put(R.id.ivSub, 8);
    sViewsWithIds.put(R.id.etTotalProduct, 9);
    sViewsWithIds.put(R.id.ivAdd, 10);
    sViewsWithIds.put(R.id.formSatuan, 11);
    sViewsWithIds.put(R.id.spinnerSatuan, 12);
    sViewsWithIds.put(R.id.ivDelete, 13);
  }

  public ProductItemBinding5(DataBindingComponent bindingComponent, View root) {
    // There are fourteen slots. Slots 1 and 2 have no id entry above; they are the image and label
    // views that executeBindings() fills from the product.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  private ProductItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        );
    this.deleteImage.setTag(null);
    this.labelText.setTag(null);
    this.cardView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is set here and 0x1 is set by setVariable(). executeBindings() rebinds when either bit is present, for
        // example with flags 0x2 or 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any other type throws ClassCastException. The method always returns true.
    this.product = (DataProductModel) variable;
    synchronized(this) {
      // ORing keeps a pending 0x2, so 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
    return true;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are read and cleared under one lock. A setVariable() call that lands afterwards sets its
      // bit again for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DataProductModel product = this.product;
    String gambar;
    String nmBarang;
    // With a null product both values stay null, and the image and text below are still set to
    // null.
    if ((dirtyFlags & 0x3L) != 0 && product != null) {
      gambar = product.getGambar();
      nmBarang = product.getNmBarang();
    } else {
      gambar = null;
      nmBarang = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ImageLoader.loadImage(this.deleteImage, gambar);
      TextViewBindingAdapter.setText(this.labelText, nmBarang);
    }
  }
}
