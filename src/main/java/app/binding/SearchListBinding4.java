/*
 * Binds a search list layout. mapBindings scans five slots, and the search field, the add button
 * and the root are handed to the superclass. A dirty flag guarded by synchronized(this) is set by
 * invalidateAll() and read by hasPendingBindings(). executeBindings() only resets the flag, since
 * no values are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;

/**
* DataBinding class SearchListBinding4
*/
public final class SearchListBinding4 extends FormFabBinding{

    public static final SparseIntArray VIEW_INDEXES =  new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Slots 2 (btCategory) and 3 (rvData) are mapped but not passed to the superclass. Only
        // slots 1, 4 and 0 are passed.
        VIEW_INDEXES.put(R.id.etSearch, 1);
        VIEW_INDEXES.put(R.id.btCategory, 2);
        VIEW_INDEXES.put(R.id.rvData, 3);
        VIEW_INDEXES.put(R.id.fabAdd, 4);
    }

	public SearchListBinding4(DataBindingComponent bindingComponent, View root) {
	    // Five slots, the root at 0 and the four ids above. No layouts are included.
	    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
	}

	private SearchListBinding4(DataBindingComponent bindingComponent, View root, Object[] object) {
	    super(bindingComponent, root,
        (AppCompatEditText) object[1],
        (FloatingActionButton) object[4],
        (ConstraintLayout) object[0]);

    inputForm.setTag(null);
    root.setTag(R.id.dataBinding, this);
	    invalidateAll();
	}

	@Override
	public final void executeBindings() {
	    synchronized(this) {
            // Nothing is written into the views here, so clearing the flag is the whole binding
            // pass.
            this.dirtyFlags = 0L;
	    }
	}

	@Override
	public final boolean hasPendingBindings() {
	    synchronized(this) {
	        if (this.dirtyFlags != 0) {
	            return true;
	        }
	    }
	    return false;
	}

	@Override
	public final void invalidateAll() {
	    synchronized(this) {
	        // Any nonzero value makes hasPendingBindings() report pending until executeBindings() resets it to 0.
	        this.dirtyFlags = 1;
	    }
	    requestRebind();
	}
}
