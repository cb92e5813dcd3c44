/*
 * Binds a store selection layout with a spinner, an indicator and a ViewPager2. mapBindings fills
 * seven slots, and all but slot 1 go to the superclass along with one null argument. The dirty
 * flag follows the same pattern as the other bindings: invalidateAll() sets it,
 * hasPendingBindings() reads it, and executeBindings() resets it, all under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsara.mogi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
* DataBinding class TokoSelectBinding
*/
public final class TokoSelectBinding extends PagerSpinnerBinding{

    public static final SparseIntArray VIEW_INDEXES =  new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Slot 1 (ivBgLogin) is mapped here but is not passed to the superclass.
        VIEW_INDEXES.put(R.id.ivBgLogin, 1);
        VIEW_INDEXES.put(R.id.pos, 2);
        VIEW_INDEXES.put(R.id.formToko, 3);
        VIEW_INDEXES.put(R.id.spinnerToko, 4);
        VIEW_INDEXES.put(R.id.magic_indicator, 5);
        VIEW_INDEXES.put(R.id.view_pager, 6);
    }

	public TokoSelectBinding(DataBindingComponent bindingComponent, View root) {
	    // Seven slots, the root at 0 and the six ids above. There are no includes.
	    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEXES));
	}

	private TokoSelectBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
	    // The fifth contentLayout argument is always null because this layout supplies no contentLayout for it.
	    super(bindingComponent, root,
        (ConstraintLayout) object[3],
        (MagicIndicator) object[5],
        (View) object[2],
        (AppCompatSpinner) object[4],
        null,
        (ConstraintLayout) object[0],
        (ViewPager2) object[6]);

    contentLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
	    invalidateAll();
	}

	@Override
	public final void executeBindings() {
	    synchronized(this) {
            // No values are bound here, so resetting the flag is the only work.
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
	        // Sets 2 where the sibling classes set 1. hasPendingBindings() only tests for nonzero, so both mark the
	        // binding dirty.
	        this.dirtyFlags = 2;
	    }
	    requestRebind();
	}
}
