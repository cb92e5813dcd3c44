/*
 * Binds a product card from a product model. The image reference goes to ImageLoader.loadImage,
 * and two text fields go to text views. setVariable() stores the model and sets bit 0x1, and
 * invalidateAll() sets 0x2; each then requests a rebind. executeBindings() swaps the flags out
 * under the lock and refreshes all three views whenever either bit is set. The constructor maps
 * seven slots, clears the binding tags on the image, the two text views and the card, registers on
 * the root and calls invalidateAll() for the first pass.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.converter.ImageLoader;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataProductModel;

public final class ProductItemBinding2 extends ProductItemBinding {

    /**
     * Views found by id fill slots 4-6. Slots 0-3 hold the card, the image and two text views,
     * located by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewData, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.tvTotalSell, 6);
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll() sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public ProductItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private ProductItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (MaterialCardView) bindings[0]
        );
        this.ivImage.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        this.cardProduct.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object model) {

        // The model is stored before the bit is raised, so the scheduled pass reads it.
        this.mDataProduct = (DataProductModel) model;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyChange();
            requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so later setVariable calls set new bits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataProductNmBarang = null;
        String dataProductDescBarang = null;
        String dataProductGambar = null;
        boolean dataProductJavaLangObjectNull = false;
        // Taken once, so all three reads use the same model even if setVariable() runs during the
        // pass.
        DataProductModel dataProduct = this.mDataProduct;

        if ((dirtyFlags & 0x3L) != 0) {
            dataProductJavaLangObjectNull = (dataProduct) != (null);
            if (dataProductJavaLangObjectNull) {

                    dataProductNmBarang = dataProduct.getNmBarang();
                    dataProductDescBarang = dataProduct.getDescBarang();
                    dataProductGambar = dataProduct.getGambar();
            }
        }
        // A null model leaves all three values null, and they are still passed on. The text views
        // are cleared rather than keeping a previous product's text, and the image loader receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoader.loadImage(this.ivImage, dataProductGambar);
            TextViewBindingAdapter.setText(this.tvName, dataProductDescBarang);
            TextViewBindingAdapter.setText(this.tvPrice, dataProductNmBarang);
        }
    }

}
