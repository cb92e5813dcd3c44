/*
 * Binds one purchase row. mapBindings fills 15 slots, and setVariable stores a DataPembelianModel
 * and sets bit 1, while invalidateAll sets bit 2. executeBindings snapshots and clears the dirty
 * word under the lock, then reads the model. If either bit was set, it builds the display strings
 * and writes them to six text views. Otherwise it writes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataPembelianModel;

import app.converter.DateNumberFormatter;

public final class PurchaseItemBinding3 extends PurchaseItemBinding {
   public static final SparseIntArray idIndexMap = new SparseIntArray();
   /**
    * -1 marks every bit dirty until the constructor's invalidateAll replaces it with bit 2.
    */
   public long dirtyFlags = -1L;

   static {
      // Only slots 7 to 14 come from ids; mapBindings fills slots 0 to 6 from the views' binding
      // tags.
      idIndexMap.put(R.id.viewData, 7);
      idIndexMap.put(R.id.viewTop, 8);
      idIndexMap.put(R.id.tvStatus, 9);
      idIndexMap.put(R.id.tvTitleId, 10);
      idIndexMap.put(R.id.tvTitle2, 11);
      idIndexMap.put(R.id.tvTitle3, 12);
      idIndexMap.put(R.id.tvTitle4, 13);
      idIndexMap.put(R.id.tvTotal, 14);
   }

   public PurchaseItemBinding3(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, idIndexMap));
   }

   private PurchaseItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(
         bindingComponent,
         view,
         (TextView)bindings[1],
         (TextView)bindings[2],
         (TextView)bindings[4],
         (TextView)bindings[6],
         (TextView)bindings[9],
         (TextView)bindings[3],
         (TextView)bindings[5],
         (TextView)bindings[14]
      );
      // Views with ids that the base binding does not keep
      TextView tvTitle2 = (TextView)bindings[11];
      TextView tvTitle3 = (TextView)bindings[12];
      TextView tvTitle4 = (TextView)bindings[13];
      TextView tvTitleId = (TextView)bindings[10];
      ConstraintLayout viewData = (ConstraintLayout)bindings[7];
      View viewTop = (View)bindings[8];
      ((MaterialCardView)bindings[0]).setTag(null);
      // Clears the tags of the six views that executeBindings writes to.
      tvName.setTag(null);
      tvCode.setTag(null);
      tvQty.setTag(null);
      tvPrice.setTag(null);
      tvDate.setTag(null);
      tvNote.setTag(null);
      // Lets DataBindingUtil.getBinding on the card view return this instance.
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshot and reset happen together under the lock, so a setVariable arriving mid-pass
         // sets a fresh bit for the next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Read once, so the whole pass works from one model reference.
      DataPembelianModel model = this.model;
      // 3 masks bit 1, a new model, and bit 2, a full invalidation; either means every text is
      // rebuilt.
      long modelDirty = dirtyFlags & 3L;
      String nmSupplier;
      String nmBarang;
      String nmToko;
      String dateText;
      String idText;
      boolean hasSupplier;
      String creatorText;
      if (modelDirty != 0L) {
         String tgl;
         String idPurch;
         String crtusr;
         // With a null model every field below reads as null.
         if (model != null) {
            tgl = model.getTgl();
            idPurch = model.getIdPurch();
            nmSupplier = model.getNmSupplier();
            nmBarang = model.getNmBarang();
            crtusr = model.getCrtusr();
            nmToko = model.getNmToko();
         } else {
            nmToko = null;
            tgl = null;
            idPurch = null;
            nmSupplier = null;
            nmBarang = null;
            crtusr = null;
         }

         // The tgl string is formatted with a day, full month name, year, hour and minute pattern.
         dateText = DateNumberFormatter.formatWithPattern(tgl, "dd MMMM yyyy - HH:mm");
         // String concatenation writes null as "null": an idPurch of "P01" gives " - P01", a null
         // id gives " - null", and a null crtusr gives "by: null".
         idText = " - " + idPurch;
         hasSupplier = nmSupplier != null;
         creatorText = "by: " + crtusr;
         if (modelDirty != 0L) {
            // Records the supplier branch in bit 8 or bit 4, both outside the mask of 3 applied
            // below.
            dirtyFlags |= hasSupplier ? 8L : 4L;
         }
      } else {
         // No bind is due, so these locals only get values to satisfy Java's definite-assignment
         // rule.
         nmToko = null;
         dateText = null;
         hasSupplier = false;
         idText = null;
         creatorText = null;
         nmSupplier = null;
         nmBarang = null;
      }

      long bindDirty = dirtyFlags & 3L;
      // A missing supplier is shown as an empty name
      String supplierText = bindDirty != 0L ? " - " + (hasSupplier ? nmSupplier : "") : null;
      if (bindDirty != 0L) {
         // tvName gets the date, tvCode the id, tvQty the item name, tvPrice the creator, tvDate
         // the supplier and tvNote the nmToko value.
         TextViewBindingAdapter.setText(this.tvName, dateText);
         TextViewBindingAdapter.setText(this.tvCode, idText);
         TextViewBindingAdapter.setText(this.tvQty, nmBarang);
         TextViewBindingAdapter.setText(this.tvPrice, creatorText);
         TextViewBindingAdapter.setText(this.tvDate, supplierText);
         TextViewBindingAdapter.setText(this.tvNote, nmToko);
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The value is taken as the model for any variableId: it is cast to DataPembelianModel, and
      // the call returns true.
      this.model = (DataPembelianModel)variable;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // notifyChange tells this binding's observers; requestRebind then schedules the pass that
      // reads the new model.
      notifyChange();
      this.requestRebind();
      return true;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 falls inside executeBindings' mask of 3, so it rebuilds every text just as a new
         // model would.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }
}
