/*
 * Shows one supplier in a card. setVariable stores the supplier and, like invalidateAll, sets a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock. It
 * then loads the supplier image and writes three strings from the supplier into three text views.
 * When neither bit is set, it does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.SupplierModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SupplierItemBindingImpl
extends SupplierItemBinding {
    /**
     * Slots 5 to 8 are found by id. Slots 0 to 4 come from layout tags, which the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 1 = supplier changed, 2 = full invalidate
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.viewData, 5);
        sViewsWithIds.put(R.id.ivDelete, 6);
        sViewsWithIds.put(R.id.tvTitle3, 7);
        sViewsWithIds.put(R.id.tvTitle4, 8);
    }

    public SupplierItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, SupplierItemBindingImpl.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private SupplierItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast fails fast with ClassCastException if a slot holds a different view type than
        // expected.
        super(bindingComponent, view, (AppCompatImageView)bindings[6], (CircleImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[3], (ConstraintLayout)bindings[5]);
        this.mDirtyFlags = -1L;
        this.supplierCircleImage.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        this.supplierNameText.setTag(null);
        this.supplierPhoneText.setTag(null);
        this.supplierAddressText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SupplierModel model = this.supplier;
        // Masks bits 1 and 2. Example: construction leaves 2, setVariable then makes it 3, and 3 &
        // 3 = 3 rebinds every view once before the flags return to 0. A number of 81234 becomes
        // "+62 81234".
        long changed = dirtyFlags & 3L;
        String noHp = null;
        String nmSupplier = null;
        String gambar = null;
        String descSupplier = null;
        String phone = null;
        if (changed != 0L) {
            if (model != null) {
                noHp = model.getNoHp();
                nmSupplier = model.getNmSupplier();
                gambar = model.getGambar();
                descSupplier = model.getDescSupplier();
            }
            // The phone string is built whenever something is dirty; it stays null without a
            // number.
            phone = noHp != null ? "+62 " + noHp : null;
        }
        if (changed != 0L) {
            // With a null supplier but a dirty bit, the loader and all three text views receive
            // null.
            ImageLoader.loadSupplierImage(this.supplierCircleImage, gambar);
            TextViewBindingAdapter.setText(this.supplierNameText, descSupplier);
            TextViewBindingAdapter.setText(this.supplierPhoneText, nmSupplier);
            TextViewBindingAdapter.setText(this.supplierAddressText, phone);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Any variableId binds the supplier, and the call always returns true. A non-SupplierModel
        // object throws ClassCastException before the field or flags change.
        this.supplier = (SupplierModel)obj;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        this.requestRebind();
        return true;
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
            // Overwrites a pending bit 1. The outcome is the same, because executeBindings rebinds
            // everything for either bit.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
