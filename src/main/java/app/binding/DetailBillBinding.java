package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DetailBillBinding extends ProfileBinding3  {

    /**
     * Sized 40, the same length as the array given to mapBindings. Slot 0 is the root, slot 1 the
     * included toolbar, and slots 2 to 39 come from sViewsWithIds.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
    
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that the layout in slot 0 includes toolbar_detail, whose binding lands in slot
        // 1. The name, slot and layout-id arrays must stay the same length and in the same order.
        sIncludes.setIncludes(0, 
                        new String[]{"toolbar_detail"},
                        new int[]{1},
                        new int[]{R.layout.toolbar_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pos, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.viewContent, 4);
        sViewsWithIds.put(R.id.tvIdTitle, 5);
        sViewsWithIds.put(R.id.tvId, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
        sViewsWithIds.put(R.id.tvTokoName, 8);
        sViewsWithIds.put(R.id.tvNamaProductTitle, 9);
        sViewsWithIds.put(R.id.btAddProduct, 10);
        sViewsWithIds.put(R.id.rvProduct, 11);
        sViewsWithIds.put(R.id.viewLeft, 12);
        sViewsWithIds.put(R.id.tvMemberTitle, 13);
        sViewsWithIds.put(R.id.btAddMember, 14);
        sViewsWithIds.put(R.id.viewMember, 15);
        sViewsWithIds.put(R.id.tvMemberName, 16);
        sViewsWithIds.put(R.id.ivFotoMember, 17);
        sViewsWithIds.put(R.id.ivMemberDelete, 18);
        sViewsWithIds.put(R.id.tvPromoTitle, 19);
        sViewsWithIds.put(R.id.btAddPromo, 20);
        sViewsWithIds.put(R.id.viewPromo, 21);
        sViewsWithIds.put(R.id.tvPromoName, 22);
        sViewsWithIds.put(R.id.tvPromoDeskripsi, 23);
        sViewsWithIds.put(R.id.ivPromoDelete, 24);
        sViewsWithIds.put(R.id.tvPromoError, 25);
        sViewsWithIds.put(R.id.viewRight, 26);
        sViewsWithIds.put(R.id.tvTitleTotal, 27);
        sViewsWithIds.put(R.id.tvTotal, 28);
        sViewsWithIds.put(R.id.tvTitleTax, 29);
        sViewsWithIds.put(R.id.tvTax, 30);
        sViewsWithIds.put(R.id.tvTitleService, 31);
        sViewsWithIds.put(R.id.tvService, 32);
        sViewsWithIds.put(R.id.tvTitlePromo, 33);
        sViewsWithIds.put(R.id.tvPromo, 34);
        sViewsWithIds.put(R.id.tvTitleTotalFinal, 35);
        sViewsWithIds.put(R.id.tvTotalFinal, 36);
        sViewsWithIds.put(R.id.btCancel, 37);
        sViewsWithIds.put(R.id.btOpenBill, 38);
        sViewsWithIds.put(R.id.btPay, 39);
    }
    
    /**
     * All bits set until the constructor's call to invalidateAll() replaces the value with 0x2. Either way hasPendingBindings()
     * reports dirty.
     */
    public long mDirtyFlags = -1L;

    public DetailBillBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private DetailBillBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
             Object[] bindings) {
        // Slots 3, 4, 9, 12, 13, 19, 26, 27 and 35 are mapped but not passed on. Slot 1 holds a
        // ToolbarDetailBinding, not a View, so it must stay the include's slot.
        super(bindingComponent, root, (AppCompatButton) bindings[14]
                ,(AppCompatButton) bindings[10]
                ,(AppCompatButton) bindings[20]
                ,(AppCompatButton) bindings[37]
                ,(AppCompatButton) bindings[38]
                ,(AppCompatButton) bindings[39]
                ,(CircleImageView) bindings[17]
                ,(AppCompatImageView) bindings[18]
                ,(AppCompatImageView) bindings[24]
                ,(View) bindings[2]
                ,(RecyclerView) bindings[11]
                ,(ToolbarDetailBinding) bindings[1]
                ,(AppCompatTextView) bindings[7]
                ,(AppCompatTextView) bindings[6]
                ,(AppCompatTextView) bindings[5]
                ,(AppCompatTextView) bindings[16]
                ,(AppCompatTextView) bindings[34]
                ,(AppCompatTextView) bindings[23]
                ,(AppCompatTextView) bindings[25]
                ,(AppCompatTextView) bindings[22]
                ,(AppCompatTextView) bindings[32]
                ,(AppCompatTextView) bindings[30]
                ,(AppCompatTextView) bindings[33]
                ,(AppCompatTextView) bindings[31]
                ,(AppCompatTextView) bindings[29]
                ,(AppCompatTextView) bindings[8]
                ,(AppCompatTextView) bindings[28]
                ,(AppCompatTextView) bindings[36]
                ,(ConstraintLayout) bindings[0]
                ,(ConstraintLayout) bindings[15]
                ,(ConstraintLayout) bindings[21]
            );
        // Only this step tolerates a null include. invalidateAll(), hasPendingBindings() and executeBindings() below call includedLayout
        // unguarded, so they require it to be non-null.
        ViewDataBinding binding = includedLayout;
        if (binding != null) {
            setContainedBinding(binding);
        }
        headerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Marks all bindings, including the included layout's, as dirty.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2 where the layouts without an include use 0x1. hasPendingBindings() only tests for
            // non-zero, so any set bit counts as dirty.
            mDirtyFlags = 0x2L;
        }
        // This binding's flag and the include's are both set before requestRebind() runs.
        includedLayout.invalidateAll();
        requestRebind();
    }
    /**
     * @return true while this or the included layout has a dirty binding.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero. The include is queried after the
        // lock is released, so the two checks are not one atomic read.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Clears the dirty flags and passes on to the included layout.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Own flags are cleared under the lock first. The include is reached through executeBindingsOn() only
        // after the lock is released.
        executeBindingsOn(includedLayout);
    }
}
