/*
 * Binds a unit card's name text from a unit model. setVariable() stores the model and sets bit
 * 0x1, and invalidateAll() sets 0x2; both then request a rebind. executeBindings() swaps the flags
 * out under the lock and writes the unit name into tvName when either bit is set. The constructor
 * maps five slots and passes the image, the name text view and the inner layout to the parent. It
 * then clears the card and name tags and calls invalidateAll() for the first pass.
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

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.SatuanModel;

public final class SatuanItemBinding2 extends SatuanItemBinding {

    /**
     * Slots 2-4 are found by id. Slots 0 and 1, the card and the name view, come from binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewData, 2);
        sViewsWithIds.put(R.id.tvTitle1, 3);
        sViewsWithIds.put(R.id.ivDelete, 4);
    }

    /**
     * -1 until the constructor's invalidateAll() replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public SatuanItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private SatuanItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[4]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[2]
        );
        ((MaterialCardView) bindings[0]).setTag(null);
        this.tvName.setTag(null);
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

        this.mSatuan = (SatuanModel) model;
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
        String satuanNmSatuan = null;
        boolean satuanJavaLangObjectNull = false;
        // Read once, so the null check and the getter see the same model.
        SatuanModel satuan = this.mSatuan;

        if ((dirtyFlags & 0x3L) != 0) {
            satuanJavaLangObjectNull = (satuan) != (null);
            if (satuanJavaLangObjectNull) {


                satuanNmSatuan = satuan.getNmSatuan();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model writes null, which clears the name instead of leaving a previous unit's
            // text on a reused row.
            TextViewBindingAdapter.setText(this.tvName, satuanNmSatuan);
        }
    }

}
