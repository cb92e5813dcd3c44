/*
 * Shows one product in a card. setVariable stores the product and, like invalidateAll, sets a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock. It
 * then loads the product image and writes the description and name into two text views. When
 * neither bit is set, it does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataProductModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

public final class ProductItemBindingImpl
extends ProductItemBaseBinding {
    /**
     * Slots 4 to 7 are looked up by id. Slots 0 to 3 come from layout tags, which the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 1 = product changed, 2 = full invalidate
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.viewData, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.tvNotActive, 6);
        sViewsWithIds.put(R.id.ivDelete, 7);
    }

    public ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ProductItemBindingImpl.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView)bindings[7], (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[6], (TextView)bindings[5], (ConstraintLayout)bindings[4]);
        this.mDirtyFlags = -1L;
        this.imgSecond.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Ignores variableId and always returns true. A non-DataProductModel object throws
        // ClassCastException at the cast, leaving the field and flags as they were.
        this.product = (DataProductModel)obj;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        this.requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DataProductModel model = this.product;
        // Either bit means rebind everything. Example: after construction the flags are 2, so the
        // first executeBindings reads 2 & 3 = 2 and binds all views even if no product is set yet.
        long changed = dirtyFlags & 3L;
        String gambar;
        String descBarang;
        String nmBarang;
        if (changed != 0L && model != null) {
            gambar = model.getGambar();
            descBarang = model.getDescBarang();
            nmBarang = model.getNmBarang();
        } else {
            gambar = null;
            descBarang = null;
            nmBarang = null;
        }
        if (changed != 0L) {
            ImageLoader.loadProductImage(this.imgSecond, gambar);
            TextViewBindingAdapter.setText(this.tvFirst, descBarang);
            TextViewBindingAdapter.setText(this.tvSecond, nmBarang);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            boolean pending = false;
            if (dirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1. The result is still a full rebind, because
            // executeBindings masks with 3.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
