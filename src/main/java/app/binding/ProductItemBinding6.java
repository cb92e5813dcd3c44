/*
 * Maps a product card's 15 views with mapBindings. The card sits at slot 0, the bound image and
 * name views at slots 1 and 2 (found by their binding tags), and the rest by id. setVariable
 * stores the model and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes a copy of
 * the flags and clears them under the lock, then reads the model's image and name and pushes them
 * to the views. Both setVariable and invalidateAll end in requestRebind, so the views update on
 * the next scheduled pass.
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

/**
 * Binds one product item: the image and name come from the DataProductModel given to setVariable, and
 * the other views are only held.
 */
public final class ProductItemBinding6 extends ProductFormBinding3 {


    // View id -> index in the bindings array.
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewData, 3);
        VIEW_IDS.put(R.id.viewFoto, 4);
        VIEW_IDS.put(R.id.ivSub, 5);
        VIEW_IDS.put(R.id.etTotalProduct, 6);
        VIEW_IDS.put(R.id.ivAdd, 7);
        VIEW_IDS.put(R.id.tvSatuan, 8);
        VIEW_IDS.put(R.id.formSatuan, 9);
        VIEW_IDS.put(R.id.spinnerSatuan, 10);
        VIEW_IDS.put(R.id.etBuyProduct, 11);
        VIEW_IDS.put(R.id.tvIdr, 12);
        VIEW_IDS.put(R.id.tvTotal, 13);
        VIEW_IDS.put(R.id.ivDelete, 14);
    }

    public long dirtyFlags;
    public ProductItemBinding6(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, bindings(bindingComponent, view));
    }
    private ProductItemBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in ProductFormBinding3's parameter order, so the slot numbers are not
        // in sequence.
        super(bindingComponent, view, (EditText) bindings[11]
            , (EditText) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[7]
            , (AppCompatImageView) bindings[14]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (AppCompatSpinner) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (MaterialCardView) bindings[0]
            );
        // Starts fully dirty; invalidateAll below replaces this with 0x2.
        this.dirtyFlags = 0xffffffffffffffffL;
        // Clears the tags mapBindings used to find the bound views. The binding itself is stored
        // under R.id.dataBinding next.
        this.imageSecond.setTag(null);
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent bindingComponent, View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 15, null, VIEW_IDS);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setVariable that arrives mid-pass then
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String model1Gambar = null;
        // Read once into a local, so a single pass uses one model even if setVariable replaces
        // product meanwhile.
        DataProductModel model = this.product;
        java.lang.String modelNmBarang = null;
        // 0x3 covers setVariable's 0x1 and invalidateAll's 0x2, so either one refreshes both views.
        if((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both values null, and the calls below receive them
                // unchanged.
                if (model != null) {
                    // read model.gambar
                    model1Gambar = model.getGambar();
                    // read model.nmBarang
                    modelNmBarang = model.getNmBarang();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setVariable the flags are 0x1, and 0x1 & 0x3 is nonzero. The image
            // then loads from the model's gambar and the title shows its nmBarang.
            ImageLoader.loadImage(this.imageSecond, model1Gambar);
            TextViewBindingAdapter.setText(this.titleText, modelNmBarang);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object model) {
        // Precondition: model must be a DataProductModel or null, or the cast throws
        // ClassCastException. variableId is not consulted, so any id sets the product.
        this.product = (DataProductModel) model;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll; executeBindings handles both bits
            // alike.
            dirtyFlags |= 0x1L;
        }
        // notifyChange tells this binding's observers that it changed. requestRebind then
        // schedules the pass that applies the new product.
        notifyChange();
        requestRebind();
        return true;
    }
}
