/*
 * Binds a receipt detail screen. mapBindings fills 43 slots from the toolbar_detail include and
 * VIEWS_WITH_IDS, and the private constructor casts them into the OrderDetailBinding fields,
 * registers the include, tags the root and calls invalidateAll(). dirtyFlags is guarded by the
 * lock on this, while the include's state is read and reset outside that lock.
 * hasPendingBindings(), executeBindings() and invalidateAll() each handle this binding first and
 * the toolbarDetail include after it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

public final class ReceiptDetailBinding extends OrderDetailBinding {

    /**
     * Sized 43 to match the slot count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(43);
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Group 0, the root, holds one include named toolbar_detail in slot 1, which the
        // constructor casts to ToolbarDetailBinding.
        INCLUDES.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
        // Ids run without gaps from 2 to 42. Since 42 + 1 = 43 is the number given to IncludedLayouts and mapBindings,
        // adding a view means raising both.
        VIEWS_WITH_IDS.put(R.id.ivBg, 2);
        VIEWS_WITH_IDS.put(R.id.scrollView, 3);
        VIEWS_WITH_IDS.put(R.id.viewContent, 4);
        VIEWS_WITH_IDS.put(R.id.tvIdTitle, 5);
        VIEWS_WITH_IDS.put(R.id.tvId, 6);
        VIEWS_WITH_IDS.put(R.id.btRefund, 7);
        VIEWS_WITH_IDS.put(R.id.tvDate, 8);
        VIEWS_WITH_IDS.put(R.id.tvToko, 9);
        VIEWS_WITH_IDS.put(R.id.tvNamaProductTitle, 10);
        VIEWS_WITH_IDS.put(R.id.rvProduct, 11);
        VIEWS_WITH_IDS.put(R.id.viewLeft, 12);
        VIEWS_WITH_IDS.put(R.id.tvMemberTitle, 13);
        VIEWS_WITH_IDS.put(R.id.viewMember, 14);
        VIEWS_WITH_IDS.put(R.id.tvMemberName, 15);
        VIEWS_WITH_IDS.put(R.id.ivFotoMember, 16);
        VIEWS_WITH_IDS.put(R.id.tvEmptyMember, 17);
        VIEWS_WITH_IDS.put(R.id.tvPromoTitle, 18);
        VIEWS_WITH_IDS.put(R.id.viewPromo, 19);
        VIEWS_WITH_IDS.put(R.id.tvPromoTitleAva, 20);
        VIEWS_WITH_IDS.put(R.id.tvPromoName, 21);
        VIEWS_WITH_IDS.put(R.id.tvEmptyPromo, 22);
        VIEWS_WITH_IDS.put(R.id.viewRight, 23);
        VIEWS_WITH_IDS.put(R.id.tvTitleTotal, 24);
        VIEWS_WITH_IDS.put(R.id.tvTotal, 25);
        VIEWS_WITH_IDS.put(R.id.tvTitleTax, 26);
        VIEWS_WITH_IDS.put(R.id.tvTax, 27);
        VIEWS_WITH_IDS.put(R.id.tvTitleService, 28);
        VIEWS_WITH_IDS.put(R.id.tvService, 29);
        VIEWS_WITH_IDS.put(R.id.tvTitlePromo, 30);
        VIEWS_WITH_IDS.put(R.id.tvPromo, 31);
        VIEWS_WITH_IDS.put(R.id.tvTitleTotalFinal, 32);
        VIEWS_WITH_IDS.put(R.id.tvTotalFinal, 33);
        VIEWS_WITH_IDS.put(R.id.tvTitleMethod, 34);
        VIEWS_WITH_IDS.put(R.id.ivRadio, 35);
        VIEWS_WITH_IDS.put(R.id.tvName, 36);
        VIEWS_WITH_IDS.put(R.id.tvNoKartu, 37);
        VIEWS_WITH_IDS.put(R.id.tvTitleDibayar, 38);
        VIEWS_WITH_IDS.put(R.id.tvDibayar, 39);
        VIEWS_WITH_IDS.put(R.id.tvTitleKembalian, 40);
        VIEWS_WITH_IDS.put(R.id.tvKembalian, 41);
        VIEWS_WITH_IDS.put(R.id.btPrint, 42);
    }

    public long dirtyFlags;

    public ReceiptDetailBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 43 slots: index 0 for the root, 1 for the include, and 2 to 42 for the ID-mapped views.
        this(component, view, mapBindings(component, view, 43, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views mapped from the layout so they can be handed to the superclass.
    private ReceiptDetailBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Most arguments are casts of mapped slots; the fifth and twentieth view arguments are
        // null literals, so those superclass fields start out null. Slot 0 goes to the root
        // ConstraintLayout and slot 1 to the include.
        super(component, view, (AppCompatButton) bindings[42], (AppCompatButton) bindings[7], (AppCompatImageView) bindings[16], (ImageView) bindings[35], null, (RecyclerView) bindings[11], (ToolbarDetailBinding) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[39], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[41], (AppCompatTextView) bindings[15], (TextView) bindings[36], (AppCompatTextView) bindings[37], (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[29], null, (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[33], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[19]);
        // All bits are set, so hasPendingBindings() stays true until invalidateAll() below sets 2.
        this.dirtyFlags = -1;

        // Registers toolbarDetail as contained in this binding, as ViewDataBinding expects for
        // included layouts.
        if (this.toolbarDetail != null) {
            setContainedBinding(this.toolbarDetail);
        }
        // Clears the plain tag on contentLayout before the root stores this binding under
        // R.id.dataBinding.
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock; the include is asked only when they are 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Any pending work in the toolbar include makes the whole binding pending.
        if (this.toolbarDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Own flags are cleared first, then the include through its executeBindingsOn().
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarDetail);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 replaces the constructor's -1. The include is reset before requestRebind() runs.
            this.dirtyFlags = 2;
        }
        // The include is invalidated too, so it is rebound alongside this one.
        this.toolbarDetail.invalidateAll();
        requestRebind();
    }
}
