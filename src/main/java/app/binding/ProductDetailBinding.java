/*
 * Binds one product card to a DataProductModel. The public constructor maps the card's views and
 * hands them to ProductItemBinding4, and setVariable stores the product, sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the flags under the lock, then copies the
 * product's image, description and name into three views. invalidateAll sets the other dirty bit
 * so that the same copy runs with whatever product is current, including none.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataProductModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

public final class ProductDetailBinding extends ProductItemBinding4 {

    /**
     * Covers slots 4 to 15 only; slots 1 to 3 have no id here, and the constructor clears the tags
     * of the bound icon and labels.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.viewData, 4);
        sViewIds.put(R.id.viewDetail, 5);
        sViewIds.put(R.id.viewCount, 6);
        sViewIds.put(R.id.tvPrice, 7);
        sViewIds.put(R.id.tvMaxDiscount, 8);
        sViewIds.put(R.id.tvTotalStok, 9);
        sViewIds.put(R.id.formSatuan, 10);
        sViewIds.put(R.id.spinnerSatuan, 11);
        sViewIds.put(R.id.ivSub, 12);
        sViewIds.put(R.id.etTotalProduct, 13);
        sViewIds.put(R.id.ivAdd, 14);
        sViewIds.put(R.id.tvNotActive, 15);
    }


    public ProductDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, sViewIds));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (EditText) bindings[13], (ConstraintLayout) bindings[10], (ImageView) bindings[14],
                (ImageView) bindings[1], (ImageView) bindings[12], (AppCompatSpinner) bindings[11], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[9], (ConstraintLayout) bindings[4], (MaterialCardView) bindings[0]);
        // Views without a field are still checked for their type.
        ConstraintLayout viewCount = (ConstraintLayout) bindings[6];
        ConstraintLayout viewDetail = (ConstraintLayout) bindings[5];
        this.editIcon.setTag(null);
        this.nameLabel.setTag(null);
        this.stockLabel.setTag(null);
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variable id is treated as the product: a value that is not a DataProductModel throws
        // ClassCastException before the flag changes, and null is stored and later binds nulls.
        this.mProduct = ((DataProductModel) value);
        synchronized(this) {
            // Bit 1 marks the product as changed; after the constructor's value of 2, this gives
            // 3.
            this.mDirtyFlags |= 1L;
        }

        notifyChange();
        this.requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long localMDirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means that a setVariable arriving during the
            // view updates sets a fresh bit and gets its own pass.
            localMDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String extraDescription = null;
        String extraImage = null;
        String stock = null;
        DataProductModel model = this.mProduct;

        // Mask 3 covers bit 1 (product set) and bit 2 (invalidateAll). For example, the flags are
        // 2 after construction, and 3 & 2 = 2, so the views update even when mProduct is null.
        if ((3L & localMDirtyFlags) != 0L && model != null) {
            extraDescription = model.getDescBarang();
            extraImage = model.getGambar();
            stock = model.getNmBarang();
        }

        if ((3L & localMDirtyFlags) != 0L) {
            // The image goes to editIcon, the description to nameLabel, and getNmBarang's value to
            // stockLabel.
            ImageLoader.loadImage(this.editIcon, extraImage);
            TextViewBindingAdapter.setText(this.nameLabel, extraDescription);
            TextViewBindingAdapter.setText(this.stockLabel, stock);
        }

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Drops bit 1 and keeps only 2, which mask 3 still matches in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

}
