/*
 * Binds a store card to a DataTokoModel. setVariable() stores the model and sets bit 1,
 * invalidateAll() overwrites the flags with bit 2, and executeBindings() snapshots and clears them
 * under the lock, then fills five views when either bit is set. From the model it loads gambar as
 * a circular image and shows alamat, nmToko, a "Karyawan: " line built from jmlKaryawan and a "+62
 * " phone line built from noHp. The constructor maps ten slots, passes them to StoreItemBinding4,
 * clears the binding tags on the bound views and schedules the first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataTokoModel;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StoreItemBinding5 extends StoreItemBinding4 {
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a setVariable() arriving mid-pass leaves
      // bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reads the field once into a local, so all five values come from one model.
    DataTokoModel store = this.store;
    String storeNoHp = null;
    String storeNmToko = null;
    String storeGambar = null;
    String storeAlamat = null;
    Integer storeJmlKaryawan = null;
    String storeJmlKaryawanString = null;
    String stringPhoneStoreNoHp = null;
    String stringKaryawanStoreJmlKaryawan = null;
    // Mask 3 takes bit 1 from setVariable() and bit 2 from invalidateAll(), so either one
    // recomputes every derived string.
    final long dirtyFlagStore = dirtyFlags & 3L;
    if (dirtyFlagStore != 0L) {
      // With a null store every field stays null, yet the "Karyawan: " string below is still built,
      // from null.
      if (store != null) {
        // read store.noHp
        storeNoHp = store.getNoHp();
        // read store.nmToko
        storeNmToko = store.getNmToko();
        // read store.gambar
        storeGambar = store.getGambar();
        // read store.alamat
        storeAlamat = store.getAlamat();
        // read store.jmlKaryawan
        storeJmlKaryawan = store.getJmlKaryawan();
      }
      // The "+62 " prefix is added only to a number; without one the string stays null.
      stringPhoneStoreNoHp = storeNoHp != null ? "+62 " + storeNoHp : null;
      // Example: jmlKaryawan 12 gives "12" and then "Karyawan: 12"; a null count skips this step
      // and gives "Karyawan: null".
      if (storeJmlKaryawan != null) {
        storeJmlKaryawanString = storeJmlKaryawan.toString();
      }
      stringKaryawanStoreJmlKaryawan = "Karyawan: " + storeJmlKaryawanString;
    }
    // Each value goes to a fixed view: gambar to avatarImage, alamat to nameText, the employee
    // line to addressText, nmToko to phoneText and the phone line to statusText; a pass with
    // nothing dirty skips all five.
    if ((dirtyFlags & 3L) != 0) {
      ImageLoader.loadCircleImage(this.avatarImage, storeGambar);
      TextViewBindingAdapter.setText(this.nameText, storeAlamat);
      TextViewBindingAdapter.setText(this.addressText, stringKaryawanStoreJmlKaryawan);
      TextViewBindingAdapter.setText(this.phoneText, storeNmToko);
      TextViewBindingAdapter.setText(this.statusText, stringPhoneStoreNoHp);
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
      // Assigns 2, discarding a pending bit 1; either bit alone triggers the full update.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any variableId is accepted and stored as the store; a value that is not a DataTokoModel
    // throws ClassCastException before the flags change.
    this.store = (DataTokoModel) variable;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    // notifyChange() informs observers of this binding, then requestRebind() schedules
    // executeBindings().
    notifyChange();
    requestRebind();
    return true;
  }

  static {
    // Slots 0 to 5 are not listed; mapBindings fills them from the layout's binding tags, and 1 to
    // 5 are the views whose tags the constructor clears.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.viewData, 6);
    viewIds.put(R.id.tvTitle3, 7);
    viewIds.put(R.id.tvTitle4, 8);
    viewIds.put(R.id.ivDefault, 9);
  }

  public StoreItemBinding5(DataBindingComponent bindingComponent, View root) {
    // Asks for ten slots: 0 to 5 come from tags and 6 to 9 come from viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
  }

  // Receives the views mapped once, so they can be handed to the super constructor.
  private StoreItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[9], (CircleImageView) bindings[1],
        (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2],
        (TextView) bindings[5], (ConstraintLayout) bindings[6]);
    final TextView tvTitle3 = (TextView) bindings[7];
    final TextView tvTitle4 = (TextView) bindings[8];
    final MaterialCardView rootView = (MaterialCardView) bindings[0];
    // Clears the binding tags that let mapBindings find these views, now that they are mapped.
    this.avatarImage.setTag(null);
    rootView.setTag(null);
    this.nameText.setTag(null);
    this.addressText.setTag(null);
    this.phoneText.setTag(null);
    this.statusText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
