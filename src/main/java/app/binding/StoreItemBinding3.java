/*
 * Binds a store card from a DataTokoModel. setVariable stores the model and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears those flags under the lock, builds five
 * display values, and pushes them to the photo and four text views. mapBindings fills 11 slots:
 * the card at 0, the five bound views at 1 to 5 found by their binding tags, and the VIEW_IDS
 * views at 6 to 10. Before display, the phone gets a "+62 " prefix and the employee count a
 * "Karyawan: " prefix.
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

public final class StoreItemBinding3 extends StoreItemBinding2 {


    // View id -> index in the bindings array.
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewData, 6);
        VIEW_IDS.put(R.id.tvTitle3, 7);
        VIEW_IDS.put(R.id.tvTitle4, 8);
        VIEW_IDS.put(R.id.ivDefault, 9);
        VIEW_IDS.put(R.id.ivDelete, 10);
    }

    public long dirtyFlags;
    public StoreItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, bindings(bindingComponent, view));
    }
    private StoreItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow StoreItemBinding2's parameter order. The card at slot 0 is not passed
        // and is reached only through the bindings array below.
        super(bindingComponent, view, (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[6]
            );
        // Fully dirty at first; invalidateAll below replaces this with 0x2.
        this.dirtyFlags = 0xffffffffffffffffL;
        // These resets clear the tags mapBindings used to find the bound views and the card,
        // before the binding is stored under R.id.dataBinding.
        this.photoImage.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.dateText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent bindingComponent, View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEW_IDS);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setVariable during the pass sets a
            // new bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String storeNoHp = null;
        java.lang.String storePhotoImage = null;
        java.lang.String stringValueOfStoreJmlKaryawan = null;
        // Read once into a local so that the whole pass uses one model.
        DataTokoModel store = this.store;
        java.lang.String stringConcatNoTeleponStoreNoHp = null;
        java.lang.String stringConcatKaryawanStoreJmlKaryawan = null;
        java.lang.String storeNmToko = null;
        java.lang.String storeAlamat = null;
        Integer storeJmlKaryawan = null;

        // 0x3 joins setVariable's 0x1 and invalidateAll's 0x2, so either one rebuilds every text.
        if((dirtyFlags & 0x3L) != 0) {



                // With a null store every read stays null; the Karyawan concatenation still runs.
                if (store != null) {
                    // read store.noHp
                    storeNoHp = store.getNoHp();
                    // read store.nmToko
                    storeNmToko = store.getNmToko();
                    // read store.gambar
                    storePhotoImage = store.getGambar();
                    // read store.alamat
                    storeAlamat = store.getAlamat();
                    // read store.jmlKaryawan
                    storeJmlKaryawan = store.getJmlKaryawan();
                }


                // read ("+62 ") + (store.noHp)
                stringConcatNoTeleponStoreNoHp = (storeNoHp) != (null) ? ("+62 ") + (storeNoHp) : null;


                // read store.jmlKaryawan as text, null when missing
                if (storeJmlKaryawan != null) {
                    // Example: a jmlKaryawan of 12 gives "12" here and "Karyawan: 12" below. A
                    // null count leaves this null, and the concatenation turns it into "Karyawan:
                    // null".
                    stringValueOfStoreJmlKaryawan = storeJmlKaryawan.toString();
                }


                // read ("Karyawan: ") + (store.jmlKaryawan)
                stringConcatKaryawanStoreJmlKaryawan = "Karyawan: " + stringValueOfStoreJmlKaryawan;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadCircleImage receives the raw gambar value, which is null when the store is null.
            ImageLoader.loadCircleImage(this.photoImage, storePhotoImage);
            // Targets as the code sets them: nameText gets alamat, addressText the employee text,
            // phoneText nmToko, and dateText the phone text.
            TextViewBindingAdapter.setText(this.nameText, storeAlamat);
            TextViewBindingAdapter.setText(this.addressText, stringConcatKaryawanStoreJmlKaryawan);
            TextViewBindingAdapter.setText(this.phoneText, storeNmToko);
            // Example: a noHp of "123" shows as "+62 123". A null noHp gives dateText null text
            // rather than a bare prefix.
            TextViewBindingAdapter.setText(this.dateText, stringConcatNoTeleponStoreNoHp);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops the other bits; 0x2 alone still matches the 0x3 mask in
                // executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object model) {
        // Precondition: model must be a DataTokoModel or null, or the cast throws
        // ClassCastException. variableId is not consulted, so any id sets the store.
        this.store = (DataTokoModel) model;
        synchronized(this) {
            // OR keeps any pending 0x2; executeBindings treats both bits the same.
            dirtyFlags |= 0x1L;
        }
        // notifyChange alerts this binding's observers. requestRebind then schedules the pass that
        // shows the new store.
        notifyChange();
        requestRebind();
        return true;
    }
}
