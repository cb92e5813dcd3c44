/*
 * Binds one purchase row to a DataPembelianModel. setVariable stores the model and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears the flags, formats the
 * model's fields into display strings and writes them to six text views in one pass. With a null
 * model every source value is null, so the texts are built from nulls rather than skipped.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataPembelianModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.DateNumberFormatter;

public final class PurchaseItemBinding2 extends PurchaseItemBinding {
  
  public final static SparseIntArray ID_MAP;

  public long dirtyFlags = -1L;

  static {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.viewData,7);
    ID_MAP.put(R.id.tvStatus,8);
    ID_MAP.put(R.id.tvTitleId,9);
    ID_MAP.put(R.id.tvTitle2,10);
    ID_MAP.put(R.id.tvTitle3,11);
    ID_MAP.put(R.id.tvTitle4,12);
    ID_MAP.put(R.id.tvTotal,13);
  }

  public PurchaseItemBinding2(DataBindingComponent bindingComponent, View root) {
    // The array has 14 slots: slot 0 is the card root, slots 7 to 13 come from ID_MAP, and
    // mapBindings fills slots 1 to 6 without an ID_MAP entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, ID_MAP));
  }

  private PurchaseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[13]);
    final TextView tvTitle2 = (TextView) bindings[10];
    final TextView tvTitle3 = (TextView) bindings[11];
    final TextView tvTitle4 = (TextView) bindings[12];
    final TextView tvTitle5 = (TextView) bindings[9];
    final ConstraintLayout viewData = (ConstraintLayout) bindings[7];
    final MaterialCardView cardLayout = (MaterialCardView) bindings[0];
    // Clears the layout tags of the root and of the six text views that executeBindings writes.
    cardLayout.setTag(null);
    this.tvName.setTag(null);
    this.tvCode.setTag(null);
    this.tvQty.setTag(null);
    this.tvPrice.setTag(null);
    this.tvDate.setTag(null);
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
        // DataPembelianModel nor null throws ClassCastException.
        model = (DataPembelianModel) model_;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
        return true;
    }
	 
  @Override
	  public void executeBindings() {
        java.lang.String txtDate;
        java.lang.String txtId;
        java.lang.String txtCreator;
        java.lang.String supplier;
        java.lang.String name;
        java.lang.String memo;
        boolean hasSupplier;
        long flag = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A setVariable that arrives during this pass
            // sets them again for the next pass instead of being lost.
            flag = dirtyFlags;
            dirtyFlags = 0;
        }
        DataPembelianModel model = this.model;
        // Either setVariable (0x1) or invalidateAll (0x2) makes (flag & 3) non-zero; with flags 0
        // no view is written.
        if ((flag & 3) != 0) {
            java.lang.String date;
            java.lang.String id;
            java.lang.String creator;
            if (model != null) {
                date = model.getTgl();
                id = model.getIdPurch();
                supplier = model.getNmSupplier();
                name = model.getNmBarang();
                creator = model.getCrtusr();
                memo = model.getNmToko();
            } else {
                memo = null;
                date = null;
                id = null;
                supplier = null;
                name = null;
                creator = null;
            }
            // The pattern gives the day, the full month name and the four-digit year, then hour
            // and minute on a 24-hour clock.
            txtDate = DateNumberFormatter.formatWithPattern(date, "dd MMMM yyyy - HH:mm");
            // Java string concatenation turns a null id into " - null" and a null creator into
            // "by: null", unlike the supplier, which gets an empty name.
            txtId = " - " + id;
            hasSupplier = supplier != null;
            txtCreator = "by: " + creator;
            if ((flag & 3) != 0) {
                flag |= hasSupplier ? 8L : 4L;
            }
        } else {
            memo = null;
            txtDate = null;
            hasSupplier = false;
            txtId = null;
            txtCreator = null;
            supplier = null;
            name = null;
        }
        // a missing supplier is shown as an empty name after the separator
        java.lang.String txtSupplier = (flag & 3) != 0 ? " - " + (hasSupplier ? supplier : "") : null;
        // The target views do not follow their names: tvName gets the date, tvCode the id, tvQty
        // the item name from getNmBarang, tvPrice the creator text, tvDate the supplier text and
        // tvNote the store name from getNmToko.
        if ((flag & 3) != 0) {
            TextViewBindingAdapter.setText(tvName, txtDate);
            TextViewBindingAdapter.setText(tvCode, txtId);
            TextViewBindingAdapter.setText(tvQty, name);
            TextViewBindingAdapter.setText(tvPrice, txtCreator);
            TextViewBindingAdapter.setText(tvDate, txtSupplier);
            TextViewBindingAdapter.setText(tvNote, memo);
        }
    }

}
