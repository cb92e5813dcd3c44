/*
 * Binds one product row of a list to a DataProductModel. setVariable stores the product and sets
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings snapshots the flags under the lock and,
 * when either bit is set, copies the product's image, name and description into the views. Views
 * that show bound values are found by mapBindings through their tags, so only two plain views
 * appear in VIEW_IDS.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductModel;

import app.converter.ImageLoader;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RecyclerBarangTransaksiBinding extends ProductItemBinding9 {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.pelsara.mogi.R.id.viewData, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvNotActive, 5);
    }
    public long mDirtyFlags;

    public RecyclerBarangTransaksiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the card root, 1 to 3 are found through their binding tags, and 4 and 5
        // come from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private RecyclerBarangTransaksiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[4]
        );
        this.mDirtyFlags = -1;

        // Clears the tags that marked these views for mapBindings.
        this.image.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The value is stored whatever variableId is; a value that is not a DataProductModel
        // throws ClassCastException here.
        this.product = (DataProductModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        String productName = null;
        String productDescription = null;
        String productImage = null;
        long getDirtyFlags;
        synchronized (this) {
            getDirtyFlags = this.mDirtyFlags;
            // Taking the snapshot and clearing inside the lock means a setVariable arriving during
            // this pass sets a bit again and triggers another pass.
            this.mDirtyFlags = 0;
        }
        DataProductModel product = this.product;
        // The mask 3 covers 0x1 from setVariable and 0x2 from invalidateAll. After construction
        // the flags are 2, and setVariable makes them 3; 3 & 3 is nonzero, so the views are
        // written.
        long getDirtyFlags_0 = getDirtyFlags & 3;
        if (getDirtyFlags_0 != 0) {
            // With a null product, all three strings stay null and the views are written with
            // nulls.
            if (product != null) {
                productName = product.getNmBarang();
                productDescription = product.getDescBarang();
                productImage = product.getGambar();
            }
        }
        if ((getDirtyFlags & 3) != 0) {
            ImageLoader.loadImage(this.image, productImage);
            // title gets the description and subtitle gets the name.
            TextViewBindingAdapter.setText(this.title, productDescription);
            TextViewBindingAdapter.setText(this.subtitle, productName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1, but 0x2 alone still passes the mask
            // of 3, so the next pass still reads the current product.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
