/*
 * Fills a card row's three text views from a model read through the inherited veilContent field.
 * The constructor maps seven view slots from the root and passes three text views and a constraint
 * layout to the parent. It then clears their binding tags, registers itself on the root and calls
 * invalidateAll() to schedule the first pass. executeBindings() takes and clears the dirty flags
 * under the lock, then writes the model's name and phone into the labels when bit 0x1 or 0x2 is
 * set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataKaryawanModel;

public final class FotoItemBinding extends AbstractEmptyStateBinding {

    /**
     * Views without binding expressions are found by id into slots 4-6. The lower slots, 0-3, are
     * filled from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewData, 4);
        sViewsWithIds.put(R.id.ivFoto, 5);
        sViewsWithIds.put(R.id.ivSpinner, 6);
    }

    /**
     * -1 sets all bits for the first pass. invalidateAll() then leaves only 0x2.
     */
    public long mDirtyFlags = -1L;

    public FotoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, one past the highest slot, 6, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private FotoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[4]
        );
        ((MaterialCardView) bindings[0]).setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        // Registers this object on the root, so the data binding library can later look up the
        // binding from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, reports pending work.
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemNm = null;
        DataKaryawanModel item = (DataKaryawanModel) (Object) this.veilContent;
        String itemNoHp = null;

        // With no model both strings stay null, and passing null to the labels clears their text.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemNm = item.getNm();
            itemNoHp = item.getNoHp();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText((TextView) this.labelOne, itemNm);
            TextViewBindingAdapter.setText((TextView) this.labelTwo, itemNoHp);
            TextViewBindingAdapter.setText((TextView) this.labelThree, itemNm);
        }
    }

}
