/*
 * Concrete binding for a form with a spinner, a product recycler, three text inputs, summary
 * texts, and cancel, pay and save buttons, with no variables bound. The public constructor maps
 * the tree once into a 28-slot array, and slot 0 holds the NestedScrollView. The private
 * constructor casts the slots the base binding takes and hands them over. executeBindings only
 * clears mDirtyFlags, invalidateAll sets it and asks for a rebind, and hasPendingBindings tests
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SupplierFormBinding extends StoreListFormBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots follow this map; for example etBiayaLain is 10, etDiskon 13 and etNote 16, which
    // become the three AppCompatEditText arguments in that order.
    viewIdMap.put(com.pelsara.mogi.R.id.tvNameSupplier, 1);
    viewIdMap.put(com.pelsara.mogi.R.id.formSupplier, 2);
    viewIdMap.put(com.pelsara.mogi.R.id.spinnerSupplier, 3);
    viewIdMap.put(com.pelsara.mogi.R.id.tvNamaProductTitle, 4);
    viewIdMap.put(com.pelsara.mogi.R.id.rvView, 5);
    viewIdMap.put(com.pelsara.mogi.R.id.rvProduct, 6);
    viewIdMap.put(com.pelsara.mogi.R.id.viewLine, 7);
    viewIdMap.put(com.pelsara.mogi.R.id.viewLeft, 8);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitleBiayaLain, 9);
    viewIdMap.put(com.pelsara.mogi.R.id.etBiayaLain, 10);
    viewIdMap.put(com.pelsara.mogi.R.id.tvIdr, 11);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitleDiskonTop, 12);
    viewIdMap.put(com.pelsara.mogi.R.id.etDiskon, 13);
    viewIdMap.put(com.pelsara.mogi.R.id.tvIdr2, 14);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitleNoteTop, 15);
    viewIdMap.put(com.pelsara.mogi.R.id.etNote, 16);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitleSubTotal, 17);
    viewIdMap.put(com.pelsara.mogi.R.id.tvSubTotal, 18);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitleBiaya, 19);
    viewIdMap.put(com.pelsara.mogi.R.id.tvBiayaLain, 20);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitleDiskon, 21);
    viewIdMap.put(com.pelsara.mogi.R.id.tvDiskon, 22);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitleTotal, 23);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTotal, 24);
    viewIdMap.put(com.pelsara.mogi.R.id.btCancel, 25);
    viewIdMap.put(com.pelsara.mogi.R.id.btPay, 26);
    viewIdMap.put(com.pelsara.mogi.R.id.btSave, 27);
  }

  /**
   * All bits are set at first, so the binding reads as pending until its first executeBindings;
   * the constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;

  public SupplierFormBinding(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private SupplierFormBinding(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The argument order is fixed by the base constructor: buttons 25, 26, 27, inputs 10, 13, 16,
    // recycler 6, spinner 3, texts 20, 22, 18, 12, 24, then slot 0. Swapping two slots of the same
    // type would compile but bind the wrong view.
    super(bindingComponent, root,
        (AppCompatButton) bindings[25],
        (AppCompatButton) bindings[26],
        (AppCompatButton) bindings[27],
        (AppCompatEditText) bindings[10],
        (AppCompatEditText) bindings[13],
        (AppCompatEditText) bindings[16],
        (RecyclerView) bindings[6],
        (AppCompatSpinner) bindings[3],
        (AppCompatTextView) bindings[20],
        (AppCompatTextView) bindings[22],
        (AppCompatTextView) bindings[18],
        (AppCompatTextView) bindings[12],
        (AppCompatTextView) bindings[24],
        (NestedScrollView) bindings[0]
        );
    // scrollView's plain tag is cleared before this binding is stored on root under
    // R.id.dataBinding.
    this.scrollView.setTag(null);
    root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
}
