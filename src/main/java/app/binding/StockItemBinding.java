/*
 * Shows one stock item card. setVariable stores a StockProductModel and marks bit 0x1, and
 * invalidateAll marks 0x2. Whenever either bit is set, executeBindings copies the model's image
 * name into the image view and its name value into the category text view. The card, image and
 * category views are found by mapBindings without id entries, and sViewsWithIds places the other
 * labels from slot 3 onward.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

import com.pelsara.mogi.model.StockProductModel;

public final class StockItemBinding extends ItemStockProductBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are filled without entries here, so the listed ids start at 3 and cannot
        // collide with them.
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewData, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStockNameTitle, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStockName, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStockNamePcsTitle, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStockNamePcs, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvKeteranganTitle, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvKeterangan, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTerjual, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNotActive, 11);
    }

    public StockItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the highest listed index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private StockItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the layout tags of the card and the two written views once mapBindings has read
        // them.
        this.image.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        this.category.setTag(null);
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
        // variableId is ignored. Any value that is not a StockProductModel throws
        // ClassCastException, while null is stored and blanks the card on the next pass.
        this.product = (StockProductModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyChange informs observers first; requestRebind then defers the view writes to the
        // next scheduled executeBindings.
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps the 0x1 mark of a setVariable that arrives
            // mid-pass for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockProductModel product = this.product;
        String productGambarJavaLangObjectNullProductGambar = null;
        String productNmBarang1productGambar = null;

        // For example, flags 0x1 with a product yield both strings from the model, while flags 0x1
        // with null leave both strings null.
        if ((dirtyFlags & 0x3L) != 0 && product != null) {
            // read product.getNmBarang()
            productNmBarang1productGambar = product.getNmBarang();
            // read product.getGambar()
            productGambarJavaLangObjectNullProductGambar = product.getGambar();
        }
        // This also runs for a null product, so a recycled card's old image and name are replaced
        // with nothing instead of staying in place.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImage(this.image, productGambarJavaLangObjectNullProductGambar);
            TextViewBindingAdapter.setText(this.category, productNmBarang1productGambar);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
