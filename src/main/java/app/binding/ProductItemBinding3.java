/*
 * Shows one product card. setVariable stores a DataProductModel in product and marks bit 0x1, and
 * invalidateAll marks bit 0x2. Once requestRebind schedules it, executeBindings reads the image
 * name and two text values from the model and writes them into the card's image and two text
 * views. The flags are copied and cleared under one lock, so a mark made during a pass survives
 * for the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

import com.pelsara.mogi.model.DataProductModel;

/**
 * Binds a product card from the DataProductModel held in product.
 */
public final class ProductItemBinding3 extends ItemProductBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Entries start at slot 4; slots 0 to 3 are the card and the three written views, which
        // mapBindings locates without an entry here.
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewData, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPrice, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvMaxDiscount, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNotActive, 7);
    }

    public ProductItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ProductItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // Clears the layout tags that mapBindings used to find the three written views.
        this.image.setTag(null);
        this.name.setTag(null);
        this.stock.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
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
        // Any value that is not a DataProductModel throws ClassCastException here; null is
        // accepted and blanks the card on the next pass. variableId is not checked, so every id
        // replaces product.
        this.product = (DataProductModel) variable;
        synchronized(this) {
            // Bit 0x1 records a model change; executeBindings tests it together with the 0x2
            // invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        // notifyChange informs property observers of this binding; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // If setVariable runs after this copy, it sets 0x1 again and gets its own pass rather
            // than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataProductModel product = this.product;
        String productRecentJavaLangObjectNullProductGetDescBarang = null;
        String productRecentJavaLangObjectNullProductGetNmBarang = null;
        String productRecentImageJavaLangObjectNullProductGetGambarName = null;

        // With a null product the three strings stay null, yet the block below still runs, so a
        // recycled card is blanked rather than left showing the previous product.
        if ((dirtyFlags & 0x3L) != 0 && product != null) {
            // read product.getGambar()
            productRecentImageJavaLangObjectNullProductGetGambarName = product.getGambar();
            // read product.getDescBarang()
            productRecentJavaLangObjectNullProductGetDescBarang = product.getDescBarang();
            // read product.getNmBarang()
            productRecentJavaLangObjectNullProductGetNmBarang = product.getNmBarang();
        }
        // Mask 0x3 matches a new model (0x1) or a full invalidate (0x2). For example, flags of 0x2
        // right after construction, with no product set, load a null image and set both texts to
        // null. getDescBarang goes to name and getNmBarang goes to stock.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImage(this.image, productRecentImageJavaLangObjectNullProductGetGambarName);
            TextViewBindingAdapter.setText(this.name, productRecentJavaLangObjectNullProductGetDescBarang);
            TextViewBindingAdapter.setText(this.stock, productRecentJavaLangObjectNullProductGetNmBarang);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
