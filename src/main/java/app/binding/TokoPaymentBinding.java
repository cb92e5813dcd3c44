/*
 * Binds a store payment screen into FabListBinding. A twenty-slot array holds the root, the
 * toolbar_detail and view_empty includes in slots 1 and 2, and id'd views from slot 3 on, which
 * the constructor casts into the superclass. The toolbar and the empty view are both registered as
 * child bindings, and each override works on this binding's flag first, then on toolbar and
 * xaEmpty in that order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;

public final class TokoPaymentBinding extends FabListBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        // One setIncludes call lists both layouts because they share slot 0's view as parent;
        // names, slots and layout ids are matched by position in the three arrays.
        INCLUDES.setIncludes(0, 
            new String[] {"toolbar_detail", "view_empty"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_detail, R.layout.view_empty});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.pos, 3);
        VIEWS_WITH_IDS.put(R.id.formToko, 4);
        VIEWS_WITH_IDS.put(R.id.ivToko, 5);
        VIEWS_WITH_IDS.put(R.id.tvTokoName, 6);
        VIEWS_WITH_IDS.put(R.id.pullToRefresh, 7);
        VIEWS_WITH_IDS.put(R.id.scrollView, 8);
        VIEWS_WITH_IDS.put(R.id.viewContent, 9);
        VIEWS_WITH_IDS.put(R.id.tvTunai, 10);
        VIEWS_WITH_IDS.put(R.id.rvDataTunai, 11);
        VIEWS_WITH_IDS.put(R.id.tvWallet, 12);
        VIEWS_WITH_IDS.put(R.id.rvDataWallet, 13);
        VIEWS_WITH_IDS.put(R.id.tvBank, 14);
        // rvDataBank fills slot 15 and rvDataEdc fills slot 17, and the constructor passes them as
        // its first two RecyclerView arguments, because superclass parameter order, not slot
        // order, decides placement.
        VIEWS_WITH_IDS.put(R.id.rvDataBank, 15);
        VIEWS_WITH_IDS.put(R.id.tvEdc, 16);
        VIEWS_WITH_IDS.put(R.id.rvDataEdc, 17);
        VIEWS_WITH_IDS.put(R.id.viewWhite, 18);
        VIEWS_WITH_IDS.put(R.id.fabAdd, 19);
    }

    public TokoPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
    }

    // bindings holds the mapped views, indexed as in INCLUDES and VIEWS_WITH_IDS
    private TokoPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order. Slot 2 holds the view_empty
        // include, cast to TextRowBinding. Slots 8, 9, 10, 12, 14 and 16 are found but not
        // passed on.
        super(bindingComponent, root, (FloatingActionButton) bindings[19], (ConstraintLayout) bindings[4],
                (ImageView) bindings[5], (View) bindings[3], (SwipeRefreshLayout) bindings[7],
                (RecyclerView) bindings[15], (RecyclerView) bindings[17], (RecyclerView) bindings[11],
                (RecyclerView) bindings[13], (ToolbarDetailBinding) bindings[1], (TextView) bindings[6],
                (ConstraintLayout) bindings[0], (TextRowBinding) bindings[2], (View) bindings[18]);
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            setContainedBinding(binding);
        }

        this.footerLayout.setTag(null);
        ViewDataBinding binding1 = this.xaEmpty;
        if (binding1 != null) {
            // Registering xaEmpty as a child routes its rebind requests through this binding, as
            // with the toolbar.
            setContainedBinding(binding1);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value only needs to be nonzero for hasPendingBindings to report true until
                // executeBindings writes 0.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        xaEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        // Checked last, and only when this flag is 0 and the toolbar has nothing pending.
        if (xaEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is reset before the children run, so an invalidation raised while they bind
            // marks this binding again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(xaEmpty);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
