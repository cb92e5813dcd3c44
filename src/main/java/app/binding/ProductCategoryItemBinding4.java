/*
 * Binds a DataProductKategoriModel to a card row, writing the values of getNmKategori, getNmBarang
 * and getJmlBarang into three text views. setVariable stores the model and sets bit 0x1, and
 * invalidateAll sets 0x2. Each then calls requestRebind, which leads to executeBindings. That
 * method takes and clears the flags under the lock and, when either bit is set, reads the model
 * and sets the texts.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductKategoriModel;

public final class ProductCategoryItemBinding4 extends ProductCategoryItemBinding3 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.pelsara.mogi.R.id.viewData, 4);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitleName, 5);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTitleDate, 6);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvDate, 7);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvTotalTitle, 8);
        VIEW_IDS.put(com.pelsara.mogi.R.id.tvProductTitle, 9);
    }

    public long dirtyFlags = -1L;

    public ProductCategoryItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private ProductCategoryItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[4]
        );
        ((MaterialCardView) bindings[0]).setTag(null);
        // The three views that executeBindings writes to lose the tags that mapBindings found them
        // by.
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvCount.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variableId is accepted and the value is cast unchecked, so an object of another type
        // throws ClassCastException before the flags change, while null is stored as is.
        this.model = (DataProductKategoriModel) variable;
        synchronized (this) {
            // ORs in bit 0x1, so a pending 0x2 from invalidateAll() is kept.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a setVariable that arrives during the pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DataProductKategoriModel model = this.model;
        String modelNmBarang = null;
        Integer modelJmlBarang = null;
        String modelJmlBarangString = null;
        String modelNmKategori = null;

        // 0x3 covers both the model bit 0x1 and the bit 0x2 set by invalidateAll().
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelNmKategori = model.getNmKategori();
                modelNmBarang = model.getNmBarang();
                modelJmlBarang = model.getJmlBarang();
            }

            // Example: getJmlBarang returning 12 gives "12"; a null model or a null count leaves
            // the string null, and setText then shows empty text.
            if (modelJmlBarang != null) {
                modelJmlBarangString = modelJmlBarang.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its text has not changed, so
            // repeated passes with the same model do not reset the text.
            TextViewBindingAdapter.setText(this.tvSubtitle, modelNmKategori);
            TextViewBindingAdapter.setText(this.tvTitle, modelNmBarang);
            TextViewBindingAdapter.setText(this.tvCount, modelJmlBarangString);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
