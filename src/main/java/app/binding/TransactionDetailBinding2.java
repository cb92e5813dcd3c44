/*
 * Holds the views of a transaction detail screen and an included toolbar binding. The screen shows
 * store details, date, id, staff, an order list, subtotal, tax, service, discount, final total and
 * member. Construction maps 39 slots and gives 23 views and the include to the superclass. It then
 * clears the root layout's tag, registers the include as a child, stores this binding on the root
 * view and calls invalidateAll. After that, every rebind, pending check or invalidation acts first
 * on the own dirtyFlags and then on include.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransactionDetailBinding2 extends ProductDetailBinding4{

    /**
     * 39 slots: 0 is the root, 1 is the toolbar_detail include declared inside it, and 2 to 38
     * come from viewIds.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(39);
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it; the
     * constructor's call to invalidateAll() narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        includes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{com.pelsara.mogi.R.layout.toolbar_detail});
        viewIds = new SparseIntArray();
        viewIds.put(com.pelsara.mogi.R.id.pos, 2);
        viewIds.put(com.pelsara.mogi.R.id.viewCard, 3);
        viewIds.put(com.pelsara.mogi.R.id.pullToRefresh, 4);
        viewIds.put(com.pelsara.mogi.R.id.scrollView, 5);
        viewIds.put(com.pelsara.mogi.R.id.viewParent, 6);
        viewIds.put(com.pelsara.mogi.R.id.ivLogo, 7);
        viewIds.put(com.pelsara.mogi.R.id.tvNamaTokoTitle, 8);
        viewIds.put(com.pelsara.mogi.R.id.tvAlamatCabangTitle, 9);
        viewIds.put(com.pelsara.mogi.R.id.tvNamaPhoneTitle, 10);
        viewIds.put(com.pelsara.mogi.R.id.divider2, 11);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleDate, 12);
        viewIds.put(com.pelsara.mogi.R.id.tvDate, 13);
        viewIds.put(com.pelsara.mogi.R.id.tvIdTitle, 14);
        viewIds.put(com.pelsara.mogi.R.id.tvId, 15);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleStaff, 16);
        viewIds.put(com.pelsara.mogi.R.id.tvStaff, 17);
        viewIds.put(com.pelsara.mogi.R.id.divider3, 18);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleOrder, 19);
        viewIds.put(com.pelsara.mogi.R.id.rvProduct, 20);
        viewIds.put(com.pelsara.mogi.R.id.divider5, 21);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleSubTotal, 22);
        viewIds.put(com.pelsara.mogi.R.id.tvSubTotal, 23);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleTax, 24);
        viewIds.put(com.pelsara.mogi.R.id.tvTax, 25);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleService, 26);
        viewIds.put(com.pelsara.mogi.R.id.tvService, 27);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleDiskon, 28);
        viewIds.put(com.pelsara.mogi.R.id.tvDiskon, 29);
        viewIds.put(com.pelsara.mogi.R.id.divider4, 30);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleTotalFinal, 31);
        viewIds.put(com.pelsara.mogi.R.id.tvTotalFinal, 32);
        viewIds.put(com.pelsara.mogi.R.id.divider6, 33);
        viewIds.put(com.pelsara.mogi.R.id.tvTitleMember, 34);
        viewIds.put(com.pelsara.mogi.R.id.tvMember, 35);
        viewIds.put(com.pelsara.mogi.R.id.btSubmit, 36);
        viewIds.put(com.pelsara.mogi.R.id.viewPreview, 37);
        viewIds.put(com.pelsara.mogi.R.id.ivPreview, 38);
    }

    public TransactionDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Example: ivPreview is the last id at slot 38, so the array needs 38 + 1 = 39 slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, includes, viewIds));
    }

    // Takes the views already looked up from the inflated layout
    private TransactionDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass's order, not the slot order, so btSubmit at 36 comes
        // first and viewParent at 6 last; the titles at 12, 14 and 16 and the dividers at 11, 18,
        // 21, 30 and 33 are looked up but not passed.
        super(bindingComponent, root
                , (AppCompatButton) bindings[36]
                , (CircleImageView) bindings[7]
                , (View) bindings[2]
                , (SwipeRefreshLayout) bindings[4]
                , (RecyclerView) bindings[20]
                , (ToolbarDetailBinding) bindings[1]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[29]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[35]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[28]
                , (AppCompatTextView) bindings[34]
                , (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[32]
                , (CardView) bindings[3]
                , (ConstraintLayout) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root layout at slot 0 gets only the tag reset above and no field; next, the include
        // binding becomes a child of this one.
        ViewDataBinding binding = this.include;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Saved under the data-binding tag, so the binding can be fetched from its root view.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only the own flags are cleared under the lock; the include's executeBindingsOn() runs after the lock is
        // released.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Lets the include run its own pending bindings inside this pass.
        executeBindingsOn(include);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if either this binding's flags or the include's hasPendingBindings() say so; only the flag read
        // is locked.
        synchronized(this) {
            // Example: right after construction dirtyFlags is 0x2, so this returns true without
            // checking the include.
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // After executeBindings sets the own flags to 0, the answer depends on the include alone.
        if(include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Replaces the -1 start value with only bit 0x2; the include is reset next, then requestRebind() runs.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Marks the include dirty as well, so executeBindingsOn(include) in the next pass rebinds
        // it too.
        include.invalidateAll();
        // Schedules the pass that will call executeBindings.
        requestRebind();
    }
}
