/*
 * Binds the bill detail layout. mapBindings fills a 39-slot array: the toolbar include takes slot
 * 1 and the id table fills slots 2 to 38. The private constructor casts 31 of those slots into the
 * superclass arguments. Slots 3, 4, 8, 10, 16, 19, 27 and 29 are cast but not kept. The three
 * binding methods guard mDirtyFlags with the instance lock and forward each step to the included
 * toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BillDetailBinding extends ProfileBinding3 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 39 equals the count passed to mapBindings, one slot for the root plus one for the include
    // and 37 for ids. Only slot 0 has an include.
    sIncludes = new ViewDataBinding.IncludedLayouts(39);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_detail"},
            new int[] {1},
            new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
    // Each id gets exactly one slot. For example, btPay maps to slot 38, which the constructor
    // passes as the sixth button argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 2);
    sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 3);
    sViewsWithIds.put(com.pelsara.mogi.R.id.viewContent, 4);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvIdTitle, 5);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvId, 6);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvDate, 7);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoTitle, 8);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoName, 9);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvMemberTitle, 10);
    sViewsWithIds.put(com.pelsara.mogi.R.id.btAddMember, 11);
    sViewsWithIds.put(com.pelsara.mogi.R.id.viewMember, 12);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvMemberName, 13);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivFotoMember, 14);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivMemberDelete, 15);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvNamaProductTitle, 16);
    sViewsWithIds.put(com.pelsara.mogi.R.id.btAddProduct, 17);
    sViewsWithIds.put(com.pelsara.mogi.R.id.rvProduct, 18);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTotal, 19);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTotal, 20);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTax, 21);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTax, 22);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleService, 23);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvService, 24);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitlePromo, 25);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromo, 26);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTotalFinal, 27);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTotalFinal, 28);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromoTitle, 29);
    sViewsWithIds.put(com.pelsara.mogi.R.id.btAddPromo, 30);
    sViewsWithIds.put(com.pelsara.mogi.R.id.viewPromo, 31);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromoName, 32);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromoDeskripsi, 33);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivPromoDelete, 34);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromoError, 35);
    sViewsWithIds.put(com.pelsara.mogi.R.id.btCancel, 36);
    sViewsWithIds.put(com.pelsara.mogi.R.id.btOpenBill, 37);
    sViewsWithIds.put(com.pelsara.mogi.R.id.btPay, 38);
  }

  /**
   * -1 keeps every bit set until the constructor's invalidateAll lowers it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public BillDetailBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }

  private BillDetailBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. The six buttons from slots
    // 11, 17, 30, 36, 37 and 38 come first, and the three ConstraintLayouts from slots 0, 12 and
    // 31 come last. A slot holding another view type fails here with ClassCastException.
    super(bindingComponent, root,
        (AppCompatButton) bindings[11],
        (AppCompatButton) bindings[17],
        (AppCompatButton) bindings[30],
        (AppCompatButton) bindings[36],
        (AppCompatButton) bindings[37],
        (AppCompatButton) bindings[38],
        (CircleImageView) bindings[14],
        (AppCompatImageView) bindings[15],
        (AppCompatImageView) bindings[34],
        (View) bindings[2],
        (RecyclerView) bindings[18],
        (ToolbarDetailBinding) bindings[1],
        (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[13],
        (AppCompatTextView) bindings[26],
        (AppCompatTextView) bindings[33],
        (AppCompatTextView) bindings[35],
        (AppCompatTextView) bindings[32],
        (AppCompatTextView) bindings[24],
        (AppCompatTextView) bindings[22],
        (AppCompatTextView) bindings[25],
        (AppCompatTextView) bindings[23],
        (AppCompatTextView) bindings[21],
        (AppCompatTextView) bindings[9],
        (AppCompatTextView) bindings[20],
        (AppCompatTextView) bindings[28],
        (ConstraintLayout) bindings[0],
        (ConstraintLayout) bindings[12],
        (ConstraintLayout) bindings[31]);
    // Views without a field are still type-checked
    final NestedScrollView scrollView = (NestedScrollView) bindings[3];
    final AppCompatTextView tvMemberTitle = (AppCompatTextView) bindings[10];
    final AppCompatTextView tvNamaProductTitle = (AppCompatTextView) bindings[16];
    final AppCompatTextView tvPromoTitle = (AppCompatTextView) bindings[29];
    final AppCompatTextView tvTitleTotal = (AppCompatTextView) bindings[19];
    final AppCompatTextView tvTitleTotalFinal = (AppCompatTextView) bindings[27];
    final AppCompatTextView tvTokoTitle = (AppCompatTextView) bindings[8];
    final ConstraintLayout viewContent = (ConstraintLayout) bindings[4];
    // The toolbar binding is registered as contained only when it is non-null.
    final ViewDataBinding binding = this.includedLayout;
    if (binding != null) {
      setContainedBinding(binding);
    }
    // headerLayout is the root from slot 0. Its mapping tag is cleared, and the root is tagged
    // with this binding so the library can look it up from the view.
    this.headerLayout.setTag(null);
    root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the toolbar as well means one requestRebind refreshes both bindings.
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Right after construction the flags are 0x2, so this returns true without asking the
      // toolbar.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includedLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // This binding has no variables of its own, so a pass clears the flags and then runs whatever
    // the toolbar has pending.
    executeBindingsOn(includedLayout);
  }
}
