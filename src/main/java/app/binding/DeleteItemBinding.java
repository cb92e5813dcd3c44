/*
 * Binds a small layout with an icon and a label: mapBindings fills three slots, and slots 1 and 2
 * go to the superclass. The only state is a flag that invalidateAll() sets and executeBindings()
 * clears, and hasPendingBindings() reads it. No model values are written into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
* DataBinding class DeleteItemBinding
*/
public final class DeleteItemBinding extends ImageTextBinding{

    public static final SparseIntArray VIEW_INDEXES =  new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Slot 0 is the root ConstraintLayout, so the two ids take slots 1 and 2.
        VIEW_INDEXES.put(R.id.ivDelete, 1);
        VIEW_INDEXES.put(R.id.tvName, 2);
    }

	public DeleteItemBinding(DataBindingComponent bindingComponent, View root) {
	    // Three slots, the root and the two ids. The null argument means there are no included
	    // layouts.
	    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_INDEXES));
	}

	private DeleteItemBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
	    super(bindingComponent, root,
        (ImageView) object[1],
        (TextView) object[2]);

    ((ConstraintLayout) object[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
	    invalidateAll();
	}

	@Override
	public final void executeBindings() {
	    // Only clears the flag, because this binding has no values to write into its views.
	    synchronized(this) {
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
	        // Any nonzero value makes hasPendingBindings() report pending until executeBindings() clears it.
	        this.dirtyFlags = 1;
	    }
	    requestRebind();
	}
}
