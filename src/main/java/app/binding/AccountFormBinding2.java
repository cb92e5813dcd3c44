/*
 * Binds the account form layout. ViewDataBinding.mapBindings walks the view tree into 27 slots
 * using the two static tables, and the private constructor hands those views to
 * PaymentFormBaseBinding. It also registers the included binding kept in viewPager as a child.
 * State is one dirty word guarded by the object lock: invalidateAll sets it and forwards to the
 * child, executeBindings clears it and then binds the child, and hasPendingBindings checks both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
 * Binding for the account form. It binds no variables of its own; a bind pass clears its flags,
 * then calls into the included viewPager binding.
 */
public final class AccountFormBinding2 extends PaymentFormBaseBinding {
   /**
    * Slot 0, the root, includes the toolbar_detail layout, whose binding lands in slot 1; 27 is
    * the slot count that mapBindings must also be given.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDES;
   /**
    * Maps each view id to its slot, covering slots 2 to 26, one id per slot.
    */
   public static final SparseIntArray idIndexMap;
   /**
    * -1 sets every bit, so the binding reads as pending until the constructor's invalidateAll
    * narrows it to bit 2.
    */
   public long dirtyFlags = -1L;

   static {
      INCLUDES = new ViewDataBinding.IncludedLayouts(27);
      INCLUDES.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
      idIndexMap = new SparseIntArray();
      idIndexMap.put(R.id.pos, 2);
      idIndexMap.put(R.id.scrollView, 3);
      idIndexMap.put(R.id.viewContent, 4);
      idIndexMap.put(R.id.tvTipeTitle, 5);
      idIndexMap.put(R.id.formTipe, 6);
      idIndexMap.put(R.id.spinnerTipe, 7);
      idIndexMap.put(R.id.tvBank, 8);
      idIndexMap.put(R.id.formBank, 9);
      idIndexMap.put(R.id.spinnerBank, 10);
      idIndexMap.put(R.id.tvNamaAkunTitle, 11);
      idIndexMap.put(R.id.etNamaAkun, 12);
      idIndexMap.put(R.id.tvNamaAkunError, 13);
      idIndexMap.put(R.id.tvNomorAkunTitle, 14);
      idIndexMap.put(R.id.etNomorAkun, 15);
      idIndexMap.put(R.id.tvNomorAkunError, 16);
      idIndexMap.put(R.id.tvNomorMesinTitle, 17);
      idIndexMap.put(R.id.etNomorMesin, 18);
      idIndexMap.put(R.id.tvNomorMesinError, 19);
      idIndexMap.put(R.id.tvFotoProductTitle, 20);
      idIndexMap.put(R.id.ivFotoQR, 21);
      idIndexMap.put(R.id.ivFotoQRDel, 22);
      idIndexMap.put(R.id.btFoto, 23);
      idIndexMap.put(R.id.btDelete, 24);
      idIndexMap.put(R.id.btBack, 25);
      idIndexMap.put(R.id.btAdd, 26);
   }

   public AccountFormBinding2(DataBindingComponent bindingComponent, View view) {
      // Walks the view tree once and fills a 27-slot array by the tables above.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, INCLUDES, idIndexMap));
   }

   private AccountFormBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The base constructor takes views in its own parameter order, not slot order: slot 26 comes
      // first, the included binding from slot 1 sits in the middle, and the root from slot 0 comes
      // last.
      super(
         bindingComponent,
         view,
         (AppCompatButton)bindings[26],
         (AppCompatButton)bindings[25],
         (AppCompatButton)bindings[23],
         (AppCompatEditText)bindings[12],
         (AppCompatEditText)bindings[15],
         (AppCompatEditText)bindings[18],
         (ConstraintLayout)bindings[9],
         (ConstraintLayout)bindings[6],
         (AppCompatImageView)bindings[21],
         (AppCompatImageView)bindings[22],
         (View)bindings[2],
         (AppCompatSpinner)bindings[10],
         (AppCompatSpinner)bindings[7],
         (ToolbarDetailBinding)bindings[1],
         (AppCompatTextView)bindings[20],
         (AppCompatTextView)bindings[13],
         (AppCompatTextView)bindings[11],
         (AppCompatTextView)bindings[16],
         (AppCompatTextView)bindings[14],
         (AppCompatTextView)bindings[19],
         (AppCompatTextView)bindings[17],
         (ConstraintLayout)bindings[0]
      );
      // Views with ids that the base binding does not keep
      AppCompatButton btDelete = (AppCompatButton)bindings[24];
      NestedScrollView scrollView = (NestedScrollView)bindings[3];
      AppCompatTextView tvBank = (AppCompatTextView)bindings[8];
      AppCompatTextView tvTipeTitle = (AppCompatTextView)bindings[5];
      ConstraintLayout viewContent = (ConstraintLayout)bindings[4];
      // Makes this the containing binding, so the child's rebind requests are routed through this
      // binding; the null check covers an absent include.
      if (this.viewPager != null) {
         setContainedBinding(this.viewPager);
      }

      this.formWallet.setTag(null);
      // Lets DataBindingUtil.getBinding on the root view return this instance.
      view.setTag(R.id.dataBinding, this);
      // Marks the binding dirty so that the first pending-bindings pass runs.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // Runs the included layout's pending bindings, which is the only view work this pass does.
      executeBindingsOn(this.viewPager);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Pending work in this binding or in the included viewPager both count. The viewPager is
         // asked after the lock is released.
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return this.viewPager.hasPendingBindings();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 marks this binding dirty. The viewPager is invalidated as well, since
         // hasPendingBindings also reports its state.
         this.dirtyFlags = 2L;
      }

      this.viewPager.invalidateAll();
      // Schedules a bind pass rather than running one now, so several invalidations fold into one
      // pass.
      this.requestRebind();
   }
}
