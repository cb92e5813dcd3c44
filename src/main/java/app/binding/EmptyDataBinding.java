package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
 * Binding for the empty-data layout, an image and a message over a layoutContainer layout. It binds no
 * variables, so a bind pass only clears the flags.
 */
public final class EmptyDataBinding extends TextRowBinding {
   public static final SparseIntArray idIndexMap = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      idIndexMap.put(R.id.ivNoData, 1);
      idIndexMap.put(R.id.tvMessage, 2);
   }

   public EmptyDataBinding(DataBindingComponent bindingComponent, View view) {
      // The array size 3 covers the layoutContainer at slot 0, the image at slot 1 and the message at slot 2.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, idIndexMap));
   }

   private EmptyDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(
         bindingComponent,
         view,
         (AppCompatTextView)bindings[2],
         (ConstraintLayout)bindings[0]
      );
      ImageView ivNoData = (ImageView)bindings[1];
      this.root.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // Marks the binding dirty and schedules a first pass, so hasPendingBindings is true until it
      // runs.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
