/*
 * Binds a store card to a DataTokoModel. setVariable() stores the model and sets bit 0x1,
 * invalidateAll() sets bit 0x2, and executeBindings() writes the store name to nameText whenever
 * either bit is present. The photo and delete views are mapped and passed to the base class but
 * get no data here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataTokoModel;

public final class StoreItemBinding extends AbstractStoreItemBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewData, 2);
    sViewsWithIds.put(R.id.ivFoto, 3);
    sViewsWithIds.put(R.id.ivDelete, 4);
  }

  public StoreItemBinding(DataBindingComponent bindingComponent, View root) {
    // There are five slots. Slot 1 has no id entry; it is the store name view that executeBindings() fills.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private StoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[4]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
    this.nameText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // Any variableId is accepted and the value is cast at once, so a value of another type throws
    // ClassCastException before any flag is set; null is allowed.
    this.store = (DataTokoModel) variable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are told before the rebind is requested.
    notifyChange();
    requestRebind();
    return true;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are read and cleared under one lock, so a setVariable() call arriving afterwards is
      // handled on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DataTokoModel store = this.store;
    // With a null store the name is null. For example, flags 0x3 after setVariable(id, null) lead
    // to setText(nameText, null), which empties the shown name.
    String nmToko = (dirtyFlags & 0x3L) != 0 && store != null ? store.getNmToko() : null;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, nmToko);
    }
  }
}
