/*
 * Binds a category card from a category model. It shows the creation time, formatted by
 * DateNumberFormatter and given a label, the category name, and the item count with a second
 * label. setVariable() stores the model and sets dirty bit 0x1, and invalidateAll() sets 0x2; both
 * then request a rebind. executeBindings() takes and clears the flags under the lock, derives all
 * three strings and pushes them to the text views. The constructor maps nine view slots, hands
 * them to the parent and calls invalidateAll(), so the first pass happens.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.converter.DateNumberFormatter;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataProductKategoriModel;

public final class ProductCategoryItemBinding2 extends ProductCategoryItemBinding {

    /**
     * Slots 4-8 are views found by id. Slots 0-3 come from the layout's binding tags, and those
     * are the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewData, 4);
        sViewsWithIds.put(R.id.tvTitle1, 5);
        sViewsWithIds.put(R.id.tvTitle3, 6);
        sViewsWithIds.put(R.id.tvBarang, 7);
        sViewsWithIds.put(R.id.ivDelete, 8);
    }

    /**
     * Starts at -1 so every mask matches, until the constructor's invalidateAll() replaces it with
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public ProductCategoryItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private ProductCategoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is slot 8, then 7, 1, 3, 2 and 4. It follows the parent constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, (AppCompatImageView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[4]
        );
        ((MaterialCardView) bindings[0]).setTag(null);
        this.tvTitle1.setTag(null);
        this.tvTitle2.setTag(null);
        this.tvTotal.setTag(null);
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

        // The model is stored before bit 0x1 is raised, so the pass that requestRebind() schedules
        // reads the new model.
        this.mCategory = (DataProductKategoriModel) model;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String categoryNmKategori = null;
        // Read once into a local, so every derived string in this pass comes from the same model.
        DataProductKategoriModel category = this.mCategory;
        Integer categoryJmlBarang = null;
        // ("Tanggal dibuat - ") + DateNumberFormatter.formatDefault(category.crttime)
        String tanggalDibuatCategoryCrttime = null;
        // ("Jumlah Barang - ") + (category.jmlBarang != null ? category.jmlBarang.toString() : null)
        String categoryJmlBarangCategoryJmlBarangNullCategoryJmlBarangToStringNull = null;
        // category.jmlBarang != null ? category.jmlBarang.toString() : null
        String categoryJmlBarangCategoryJmlBarangNullCategoryJmlBarangToStringNulla = null;
        // DateNumberFormatter.formatDefault(category.crttime)
        String categoryCrttimeDateNumberFormatterFormatDefault = null;
        String categoryCrttime = null;
        boolean categoryJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

            categoryJavaLangObjectNull = (category) != (null);
            if (categoryJavaLangObjectNull) {

                categoryNmKategori = category.getNmKategori();

                categoryCrttime = category.getCrttime();
                categoryJmlBarang = category.getJmlBarang();
            }

            categoryCrttimeDateNumberFormatterFormatDefault = DateNumberFormatter.formatDefault(categoryCrttime);

            if((dirtyFlags & 0x3L) != 0) {

                    tanggalDibuatCategoryCrttime = ("Tanggal dibuat - ") + (categoryCrttimeDateNumberFormatterFormatDefault);
            }

            // The count becomes text only when present. For example, a count of 12 becomes "12",
            // and the label below becomes "Jumlah Barang - 12".
            categoryJmlBarangCategoryJmlBarangNullCategoryJmlBarangToStringNulla = (categoryJmlBarang) != (null) ? categoryJmlBarang.toString() : null;

            if((dirtyFlags & 0x3L) != 0) {

                    categoryJmlBarangCategoryJmlBarangNullCategoryJmlBarangToStringNull = ("Jumlah Barang - ") + (categoryJmlBarangCategoryJmlBarangNullCategoryJmlBarangToStringNulla);
            }
        }
        // Only tvTitle1, tvTitle2 and tvTotal receive text here. The other mapped views keep
        // whatever the layout defines.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle1, tanggalDibuatCategoryCrttime);
            TextViewBindingAdapter.setText(this.tvTitle2, categoryNmKategori);
            TextViewBindingAdapter.setText(this.tvTotal, categoryJmlBarangCategoryJmlBarangNullCategoryJmlBarangToStringNull);
        }
    }

}
