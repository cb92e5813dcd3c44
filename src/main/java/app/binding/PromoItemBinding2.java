/*
 * Binds a promo card to a DataPromoModel. setVariable stores the model and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings reads and clears the flags under the lock, then
 * writes the promo name and a formatted date range into two text views. The constructor maps nine
 * slots, with the card at slot 0; slots 1 and 2 have no entry in the id table.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataPromoModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.DateNumberFormatter;

public final class PromoItemBinding2 extends PromoItemBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewData, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle4, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle1, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle3, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromo, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivDelete, 8);
    }

    public PromoItemBinding2(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
    }

    // Takes the views of the layout, mapped once.
    private PromoItemBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (AppCompatImageView) bindings[8], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[7], (ConstraintLayout) bindings[3]);
        mDirtyFlags = -1L;

        ((MaterialCardView) bindings[0]).setTag(null);
        subtitleView.setTag(null);
        priceView.setTag(null);
        view.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        DataPromoModel model = promo;
        String stringTgl = null;
        String stringNama = null;
        // Bit 0x1 comes from setVariable() and bit 0x2 from invalidateAll; either one recomputes both texts.
        if ((flags & 0x3L) != 0L) {
            // tgl takes the start date from getTgl0, and stringTgl first holds the end date from
            // getTgl1 before it is overwritten with the joined range.
            String tgl = null;
            if (model != null) {
                tgl = model.getTgl0();
                stringNama = model.getNmPromo();
                stringTgl =  model.getTgl1();
            }

            // With a null model, both dates reach the formatter as null, yet the range is still
            // built as whatever formatDefault returns for each side, joined by " - ".
            String formatTgl1 = DateNumberFormatter.formatDefault(tgl);
            String formatTgl2 = DateNumberFormatter.formatDefault(stringTgl);
            stringTgl = formatTgl1 + " - " + formatTgl2;
        }
        if ((flags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, stringTgl);
            TextViewBindingAdapter.setText(priceView, stringNama);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The id is ignored, so any non-null object that is not a DataPromoModel throws
        // ClassCastException here, and null clears the model.
        promo = (DataPromoModel) variable;
        synchronized (this) {
            // OR-ing keeps an earlier 0x2 from invalidateAll, so a pending full rebind is not
            // lost.
            mDirtyFlags = mDirtyFlags | 0x1L;
        }
        notifyChange();
        requestRebind();
        // Returns true for every id, claiming every variable.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so a pending 0x1 is dropped; 0x2 on its own still passes
            // the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
