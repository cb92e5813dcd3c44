/*
 * Binds one list row. ID_MAP gives each view id a slot in the 7-entry array that mapBindings fills
 * from the inflated root, and the private constructor passes those slots to the superclass. A
 * single dirty flag tracks pending work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports whether it
 * is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class AccountItemBinding extends ListItemBinding {
  
  public final static SparseIntArray ID_MAP;

  public long dirtyFlags = -1L;

  static {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.ivImage,1);
    ID_MAP.put(R.id.tvName,2);
    ID_MAP.put(R.id.tvInfoName,3);
    ID_MAP.put(R.id.tvInfoNomor,4);
    ID_MAP.put(R.id.tvInfoNomor2,5);
    ID_MAP.put(R.id.ivDelete,6);
  }

  public AccountItemBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the layout root and slots 1 to 6 are the ids in ID_MAP, so adding a view needs a
    // new ID_MAP entry and a size larger than 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, ID_MAP));
  }

  private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[6], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
    this.layoutRoot.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
