/*
 * Binds a DataProductModel to a product card. setVariable() stores the model and sets a dirty bit.
 * executeBindings() later copies the model's image, description and name into photoView2,
 * titleText and priceText through ImageLoader and TextViewBindingAdapter. The other views are only
 * mapped from a 12-slot array and handed to the ProductFormBinding base. Dirty bits set by
 * setVariable() and invalidateAll() are read and cleared under a lock at the start of each pass.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataProductModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

public final class ProductFormBindingImpl extends ProductFormBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots 1 to 3 have no id entry. They hold the three bound views whose tags the
        // constructor clears, along with the root at slot 0.
        viewIds.put(R.id.viewData, 4);
        viewIds.put(R.id.bottomView, 5);
        viewIds.put(R.id.formSatuan, 6);
        viewIds.put(R.id.spinnerSatuan, 7);
        viewIds.put(R.id.ivSub, 8);
        viewIds.put(R.id.etTotalProduct, 9);
        viewIds.put(R.id.ivAdd, 10);
        viewIds.put(R.id.tvNotActive, 11);
    }

    /**
     * -1 includes bits 0 and 1, so a pass before invalidateAll() would also write the views. The
     * constructor's invalidateAll() replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public ProductFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    // Views are mapped once, then handed to the base binding
    private ProductFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven views go to the base by position, from etTotalProduct at slot 9 to the
        // MaterialCardView root at slot 0. Only bottomView at slot 5 stays local.
        super(bindingComponent, root,
                (EditText) bindings[9],
                (ConstraintLayout) bindings[6],
                (ImageView) bindings[10],
                (ImageView) bindings[1],
                (ImageView) bindings[8],
                (AppCompatSpinner) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (ConstraintLayout) bindings[4],
                (MaterialCardView) bindings[0]);
        ConstraintLayout bottomView = (ConstraintLayout) bindings[5];
        // The three views that receive model values and the root have their tags cleared before
        // root is tagged with this binding.
        photoView2.setTag(null);
        titleText.setTag(null);
        priceText.setTag(null);
        cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the first pass writes the views even before any model is set.
        invalidateAll();
    }

    /**
     * variableId is never checked, so every call stores into product whatever id it carries.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any value is accepted. A non-DataProductModel throws ClassCastException; null is stored
        // and reaches the views on the next executeBindings().
        product = (DataProductModel) variable;

        synchronized (this) {
            // ORs in bit 0 and keeps any bit 1 left by invalidateAll() until the next pass.
            dirtyFlags |= 1L;
        }

        // Notifies observers of this binding first, then schedules the view update.
        notifyChange();
        requestRebind();
        // Returns true for every variableId, including ids this layout does not define.
        return true;
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock. A change arriving while the views are updated
        // then sets a fresh bit and schedules another pass.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Local copy of the field, so a setVariable() from elsewhere after this point only affects
        // the next pass.
        DataProductModel model = this.product;
        // 0x03 covers bit 0 (set by p) and bit 1 (set by l), and either one rebinds all three
        // views. After invalidateAll() alone: 0x02 & 0x03 = 0x02.
        long modelMask = flags & 0x03L;
        // These stay null when the model is null, so the views are reset. For example,
        // setVariable(x, null) sets bit 0, 1 & 0x03 = 1, and loadImage() and setText() receive
        // null.
        String gambar = null;
        String desc = null;
        String name = null;

        if (modelMask != 0 && model != null) {
            gambar = model.getGambar();
            desc = model.getDescBarang();
            name = model.getNmBarang();
        }

        // Separate from the null check, so the masked flags alone decide whether the views are
        // written.
        if (modelMask != 0) {
            ImageLoader.loadImage(photoView2, gambar);
            TextViewBindingAdapter.setText(titleText, desc);
            TextViewBindingAdapter.setText(priceText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 from setVariable() is replaced by bit 1.
            // Both bits fall within the 0x03 mask, so the next pass still writes the views.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
