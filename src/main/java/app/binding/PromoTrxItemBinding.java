/*
 * Binds one promo-transaction row to a DataPromoTrxModel. setVariable stores the model and sets
 * dirty bit 0x1, and invalidateAll sets bit 0x2. When the requested rebind runs, executeBindings
 * reads and clears the flags and writes the model's promo name, date range and store name into
 * three text views. Either bit alone is enough to refresh all three texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataPromoTrxModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.DateNumberFormatter;

public final class PromoTrxItemBinding extends PromoItemBinding3 {
  
  public final static SparseIntArray ID_MAP;

  public long dirtyFlags = -1L;

  static {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.viewData,4);
    ID_MAP.put(R.id.tvTitle4,5);
    ID_MAP.put(R.id.tvTitle1,6);
    ID_MAP.put(R.id.tvTitle2,7);
    ID_MAP.put(R.id.tvMinimalTransaksi,8);
    ID_MAP.put(R.id.tvTitle3,9);
    ID_MAP.put(R.id.tvPromo,10);
    ID_MAP.put(R.id.tvTitle5,11);
    ID_MAP.put(R.id.ivDelete,12);
  }

  public PromoTrxItemBinding(DataBindingComponent bindingComponent, View root) {
    // The array has 13 slots: slot 0 is the card root, slots 4 to 12 come from ID_MAP, and
    // mapBindings fills slots 1 to 3 without an ID_MAP entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, ID_MAP));
  }

  private PromoTrxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[12], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[3], (ConstraintLayout) bindings[4]);
    final TextView tvTitle1 = (TextView) bindings[6];
    final TextView tvTitle2 = (TextView) bindings[7];
    final TextView tvTitle3 = (TextView) bindings[9];
    final TextView tvTitle4 = (TextView) bindings[5];
    final TextView tvTitle5 = (TextView) bindings[11];
    final MaterialCardView cardLayout = (MaterialCardView) bindings[0];
    // Clears the layout tags of the root and of the three text views the model writes to, once
    // mapBindings has used the tags to locate the views.
    cardLayout.setTag(null);
    this.tvAmount.setTag(null);
    this.tvTitle.setTag(null);
    this.tvNote.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
    public boolean setVariable(int variableId, Object model_) {
        // variableId is not checked, so any call replaces the model. An argument that is neither a
        // DataPromoTrxModel nor null throws ClassCastException.
        model = (DataPromoTrxModel) model_;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
        return true;
    }
	 
  @Override
	  public void executeBindings() {
        java.lang.String date = null;
        java.lang.String promoName;
        java.lang.String storeName;
        long flag = 0;
        synchronized(this) {
            flag = dirtyFlags;
            dirtyFlags = 0;
        }
        DataPromoTrxModel model = this.model;
        // (flag & 3) is non-zero after setVariable (0x1) or invalidateAll (0x2); with flags 0 the
        // texts are left unchanged.
        if ((flag & 3) != 0) {
            java.lang.String startDate;
            if (model != null) {
                promoName = model.getNmPromoTrx();
                date = model.getTgl1();
                startDate = model.getTgl0();
                storeName = model.getNmToko();
            } else {
                promoName = null;
                startDate = null;
                storeName = null;
            }
            java.lang.String endText = DateNumberFormatter.formatDefault(date);
            // If getTgl0 and getTgl1 format to A and B, tvAmount shows A - B. With a null model,
            // both formatDefault calls receive null.
            date = DateNumberFormatter.formatDefault(startDate) + " - " + endText;
        } else {
            promoName = null;
            storeName = null;
        }
        if ((flag & 3) != 0) {
            // tvAmount shows the date range, not a code.
            TextViewBindingAdapter.setText(tvAmount, date);
            TextViewBindingAdapter.setText(tvTitle, promoName);
            TextViewBindingAdapter.setText(tvNote, storeName);
        }
    }

}
