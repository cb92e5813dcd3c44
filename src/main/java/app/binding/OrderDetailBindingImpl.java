/*
 * Binds the order detail layout. The root at slot 0 includes toolbar_detail as slot 1, and
 * VIEW_IDS places every other view id at slots 2 to 42. The constructor passes 30 of those slots
 * to OrderDetailBinding as typed views and casts the title views that have no field, so a wrong
 * type in the layout fails at construction. It then registers the toolbar include, tags the root
 * and schedules the first rebind. After that, executeBindings() only clears dirtyFlags and runs
 * the toolbar's pending bindings.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

public final class OrderDetailBindingImpl extends OrderDetailBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // The count 43 is one more than the highest slot, 42 for btPrint. mapBindings sizes its
        // array from this count, so it must match the count in the public constructor.
        INCLUDES = new ViewDataBinding.IncludedLayouts(43);
        // The include belongs to slot 0, the root, and its toolbar_detail binding lands in slot 1,
        // which the private constructor casts to ToolbarDetailBinding.
        INCLUDES.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pos, 2);
        VIEW_IDS.put(R.id.scrollView, 3);
        VIEW_IDS.put(R.id.viewContent, 4);
        VIEW_IDS.put(R.id.tvStatusTitle, 5);
        VIEW_IDS.put(R.id.tvStatus, 6);
        VIEW_IDS.put(R.id.tvIdTitle, 7);
        VIEW_IDS.put(R.id.tvId, 8);
        VIEW_IDS.put(R.id.btRefund, 9);
        VIEW_IDS.put(R.id.tvDate, 10);
        VIEW_IDS.put(R.id.tvToko, 11);
        VIEW_IDS.put(R.id.tvMemberTitle, 12);
        VIEW_IDS.put(R.id.viewMember, 13);
        VIEW_IDS.put(R.id.tvMemberName, 14);
        VIEW_IDS.put(R.id.ivFotoMember, 15);
        VIEW_IDS.put(R.id.tvEmptyMember, 16);
        VIEW_IDS.put(R.id.tvNamaProductTitle, 17);
        VIEW_IDS.put(R.id.rvProduct, 18);
        VIEW_IDS.put(R.id.tvTitleTotal, 19);
        VIEW_IDS.put(R.id.tvTotal, 20);
        VIEW_IDS.put(R.id.tvTitleTax, 21);
        VIEW_IDS.put(R.id.tvTax, 22);
        VIEW_IDS.put(R.id.tvTitleService, 23);
        VIEW_IDS.put(R.id.tvService, 24);
        VIEW_IDS.put(R.id.tvTitlePromo, 25);
        VIEW_IDS.put(R.id.tvPromo, 26);
        VIEW_IDS.put(R.id.tvTitleTotalFinal, 27);
        VIEW_IDS.put(R.id.tvTotalFinal, 28);
        VIEW_IDS.put(R.id.tvPromoTitle, 29);
        VIEW_IDS.put(R.id.viewPromo, 30);
        VIEW_IDS.put(R.id.tvPromoTitleAva, 31);
        VIEW_IDS.put(R.id.tvPromoName, 32);
        VIEW_IDS.put(R.id.tvEmptyPromo, 33);
        VIEW_IDS.put(R.id.tvTitleMethod, 34);
        VIEW_IDS.put(R.id.ivRadio, 35);
        VIEW_IDS.put(R.id.tvName, 36);
        VIEW_IDS.put(R.id.tvNoKartu, 37);
        VIEW_IDS.put(R.id.tvTitleDibayar, 38);
        VIEW_IDS.put(R.id.tvDibayar, 39);
        VIEW_IDS.put(R.id.tvTitleKembalian, 40);
        VIEW_IDS.put(R.id.tvKembalian, 41);
        VIEW_IDS.put(R.id.btPrint, 42);
    }

    /**
     * Starts at -1, with all bits set, so the binding reads as pending until invalidateAll() in
     * the constructor stores 2. executeBindings() later resets it to 0.
     */
    public long dirtyFlags = -1;

    public OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, INCLUDES, VIEW_IDS));
    }

    private OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows OrderDetailBinding's constructor, not slot order. For
        // example, bindings[42] comes first and bindings[0], the root, is third from last. A
        // mismatch shows up as a ClassCastException, or as a view in the wrong field when the
        // types agree.
        super(bindingComponent, root, (AppCompatButton) bindings[42], (AppCompatButton) bindings[9], (AppCompatImageView) bindings[15],
                (ImageView) bindings[35], (View) bindings[2], (RecyclerView) bindings[18], (ToolbarDetailBinding) bindings[1],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[39], (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[33], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[41],
                (AppCompatTextView) bindings[14], (TextView) bindings[36], (AppCompatTextView) bindings[37],
                (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[32], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[28], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[30]);
        // Views without fields are still type-checked.
        NestedScrollView scrollView = (NestedScrollView) bindings[3];
        AppCompatTextView tvIdTitle = (AppCompatTextView) bindings[7];
        AppCompatTextView tvMemberTitle = (AppCompatTextView) bindings[12];
        AppCompatTextView tvNamaProductTitle = (AppCompatTextView) bindings[17];
        AppCompatTextView tvPromoTitle = (AppCompatTextView) bindings[29];
        AppCompatTextView tvPromoTitleAva = (AppCompatTextView) bindings[31];
        AppCompatTextView tvStatusTitle = (AppCompatTextView) bindings[5];
        AppCompatTextView tvTitleDibayar = (AppCompatTextView) bindings[38];
        AppCompatTextView tvTitleKembalian = (AppCompatTextView) bindings[40];
        AppCompatTextView tvTitleMethod = (AppCompatTextView) bindings[34];
        AppCompatTextView tvTitlePromo = (AppCompatTextView) bindings[25];
        AppCompatTextView tvTitleTotal = (AppCompatTextView) bindings[19];
        AppCompatTextView tvTitleTotalFinal = (AppCompatTextView) bindings[27];
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this one. The step is skipped when slot 1 is null.
        if (toolbarDetail != null) {
            setContainedBinding(toolbarDetail);
        }
        this.contentLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the data binding library can
        // return it for that view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbarDetail);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar include also counts as pending here, so a caller waiting for
        // a clean state waits for the toolbar too.
        if (toolbarDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The include is marked before requestRebind() runs on this binding.
        toolbarDetail.invalidateAll();
        requestRebind();
    }
}
