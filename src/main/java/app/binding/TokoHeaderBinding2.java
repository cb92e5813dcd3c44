/*
 * Binds a header layout with an image, three text views, a constraint layout, a MagicIndicator and
 * a ViewPager2. mapBindings fills 8 slots from the id table, and only the root goes to
 * ContainerBinding. It binds no variables. invalidateAll sets bit 1 and requests a rebind,
 * executeBindings clears the flags under the lock, and hasPendingBindings reports whether any bit
 * is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsara.mogi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TokoHeaderBinding2 extends ContainerBinding {
   public static final SparseIntArray idIndexMap = new SparseIntArray();
   /**
    * -1 keeps the binding pending until the constructor's invalidateAll sets bit 1, and a bind
    * pass then clears it.
    */
   public long dirtyFlags = -1L;

   static {
      idIndexMap.put(R.id.tvTitle1, 1);
      idIndexMap.put(R.id.formToko, 2);
      idIndexMap.put(R.id.ivToko, 3);
      idIndexMap.put(R.id.tvTokoName, 4);
      idIndexMap.put(R.id.tvTitleScreen, 5);
      idIndexMap.put(R.id.magic_indicator, 6);
      idIndexMap.put(R.id.view_pager, 7);
   }

   public TokoHeaderBinding2(DataBindingComponent bindingComponent, View view) {
      // 8 slots: the root at 0 plus the seven ids at 1 to 7.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, idIndexMap));
   }

   private TokoHeaderBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (ConstraintLayout)bindings[0]);
      // Views with ids that the base binding does not keep
      ConstraintLayout formToko = (ConstraintLayout)bindings[2];
      ImageView ivToko = (ImageView)bindings[3];
      MagicIndicator magicIndicator = (MagicIndicator)bindings[6];
      TextView tvTitle1 = (TextView)bindings[1];
      TextView tvTitleScreen = (TextView)bindings[5];
      TextView tvTokoName = (TextView)bindings[4];
      ViewPager2 viewPager = (ViewPager2)bindings[7];
      // Clears the root's tag once mapBindings has read it.
      this.root.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // No view is written, so clearing the flags is the whole pass; afterwards
         // hasPendingBindings returns false.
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

      // Schedules a bind pass rather than running one now.
      this.requestRebind();
   }
}
