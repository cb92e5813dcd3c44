/*
 * Binds an item layout of eight text views found by id and hands them to its base binding in the
 * order the base expects. It keeps one dirty flag for the library's rebind cycle. setVariable
 * accepts any variable without storing it, so executing bindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class OrderSummaryBindingImpl extends AbstractItemDetailBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvName, 1);
        viewIdMap.put(R.id.tvJmlTitle, 2);
        viewIdMap.put(R.id.tvJml, 3);
        viewIdMap.put(R.id.tvHarga, 4);
        viewIdMap.put(R.id.tvTotal, 5);
        viewIdMap.put(R.id.tvDiskonTitle, 6);
        viewIdMap.put(R.id.tvDiskon, 7);
        viewIdMap.put(R.id.tvNote, 8);
    }
    /**
     * Starts at -1. The constructor's call to invalidateAll() sets it to 2, while the other item bindings here
     * use 1.
     */
    public long dirtyFlags = -1L;

    public OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 slots are the root at 0 plus the eight mapped ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the numbers in viewIdMap, not in map order. The first argument
        // is slot 7, the view with id tvDiskon, and the second is slot 6, the view with id
        // tvDiskonTitle.
        super(bindingComponent, root, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object o) {
        return true;
    }
}
