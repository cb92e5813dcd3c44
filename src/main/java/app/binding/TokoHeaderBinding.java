/*
 * Binds a store header layout with a title area, an indicator and a ViewPager2. mapBindings fills
 * eight slots, and all of them are passed to the superclass. A dirty flag guarded by
 * synchronized(this) is set by invalidateAll() and checked by hasPendingBindings().
 * executeBindings() only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsara.mogi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
* DataBinding class TokoHeaderBinding
*/
public final class TokoHeaderBinding extends PagerHeaderBinding{

    public static final SparseIntArray VIEW_INDEXES =  new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Slot 1 (pos) is handed over as a plain View, while the other ids map to more specific
        // widget types in the constructor.
        VIEW_INDEXES.put(R.id.pos, 1);
        VIEW_INDEXES.put(R.id.formToko, 2);
        VIEW_INDEXES.put(R.id.ivToko, 3);
        VIEW_INDEXES.put(R.id.tvTokoName, 4);
        VIEW_INDEXES.put(R.id.tvTitleScreen, 5);
        VIEW_INDEXES.put(R.id.magic_indicator, 6);
        VIEW_INDEXES.put(R.id.view_pager, 7);
    }

	public TokoHeaderBinding(DataBindingComponent bindingComponent, View root) {
	    // Eight slots, the root at 0 and the seven ids above.
	    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_INDEXES));
	}

	private TokoHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
	    // Slot order differs from the id order: formToko (2) comes first, the root (0) is second
	    // to last, and view_pager (7) comes last as ViewPager2.
	    super(bindingComponent, root,
        (ConstraintLayout) object[2],
        (ImageView) object[3],
        (MagicIndicator) object[6],
        (View) object[1],
        (TextView) object[5],
        (TextView) object[4],
        (ConstraintLayout) object[0],
        (ViewPager2) object[7]);

    viewData.setTag(null);
    root.setTag(R.id.dataBinding, this);
	    invalidateAll();
	}

	@Override
	public final void executeBindings() {
	    synchronized(this) {
            // Clears under the same lock that invalidateAll() and hasPendingBindings() use, so a
            // flag set concurrently is not half-seen.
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
	        // Marks the binding dirty, then requestRebind() runs. executeBindings() later sets it back to 0.
	        this.dirtyFlags = 1;
	    }
	    requestRebind();
	}
}
