/*
 * Binds the customer form layout, which includes a toolbar layout. The root view tree is scanned
 * into a 25-slot array, and the views found are handed to the superclass. The included toolbar
 * binding is then linked in as a contained binding. One dirty-flag field, guarded by
 * synchronized(this), tracks pending work. invalidateAll() sets the field and resets the toolbar,
 * hasPendingBindings() checks the field and then the toolbar, and executeBindings() clears the
 * field before it runs the toolbar's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
* DataBinding class CustomerFormBinding
*/
public final class CustomerFormBinding extends ProfileEditBinding{

    /**
     * Sized 25, the same slot count that mapBindings receives in the public constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES =  new ViewDataBinding.IncludedLayouts(25);
    public static final SparseIntArray VIEW_INDEXES =  new SparseIntArray();

    /**
     * Starts as -1, with every bit set, and invalidateAll() in the constructor replaces it with
     * 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        // The view in slot 0, the root, includes toolbar_detail, and that include's binding goes
        // into slot 1, which the constructor casts to ToolbarDetailBinding.
        INCLUDES.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
        // Plain views start at slot 2 because slot 0 is the root and slot 1 is the include. Some
        // slots, such as 3 (scrollView) and 5 (tvNamaMemberTitle), are mapped here but are not
        // passed to the superclass.
        VIEW_INDEXES.put(R.id.pos, 2);
        VIEW_INDEXES.put(R.id.scrollView, 3);
        VIEW_INDEXES.put(R.id.viewParent, 4);
        VIEW_INDEXES.put(R.id.tvNamaMemberTitle, 5);
        VIEW_INDEXES.put(R.id.etNamaMember, 6);
        VIEW_INDEXES.put(R.id.tvNamaMemberError, 7);
        VIEW_INDEXES.put(R.id.tvNoMemberTitle, 8);
        VIEW_INDEXES.put(R.id.etPhoneMember, 9);
        VIEW_INDEXES.put(R.id.tvPhonePlaceHolder, 10);
        VIEW_INDEXES.put(R.id.tvPhoneMemberError, 11);
        VIEW_INDEXES.put(R.id.tvAlamatPelanggan, 12);
        VIEW_INDEXES.put(R.id.etAlamat, 13);
        VIEW_INDEXES.put(R.id.tvAlamatError, 14);
        VIEW_INDEXES.put(R.id.tvDatePelanggan, 15);
        VIEW_INDEXES.put(R.id.etDate, 16);
        VIEW_INDEXES.put(R.id.tvDateError, 17);
        VIEW_INDEXES.put(R.id.tvFotoProductTitle, 18);
        VIEW_INDEXES.put(R.id.ivFotoMember, 19);
        VIEW_INDEXES.put(R.id.ivFotoMemberDel, 20);
        VIEW_INDEXES.put(R.id.btFoto, 21);
        VIEW_INDEXES.put(R.id.btDelete, 22);
        VIEW_INDEXES.put(R.id.btBack, 23);
        VIEW_INDEXES.put(R.id.btAdd, 24);
    }

	public CustomerFormBinding(DataBindingComponent bindingComponent, View root) {
	    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, VIEW_INDEXES));
	}

	/**
	 * Each cast must use the slot that VIEW_INDEXES gives that view. For example, slot 24 is btAdd
	 * and slot 19, cast to CircleImageView, is ivFotoMember.
	 */
	private CustomerFormBinding(DataBindingComponent bindingComponent, View root, Object[] object) {
	    super(bindingComponent, root,
        (AppCompatButton) object[24],
        (AppCompatButton) object[23],
        (AppCompatButton) object[22],
        (AppCompatButton) object[21],
        (AppCompatEditText) object[13],
        (AppCompatEditText) object[16],
        (AppCompatEditText) object[6],
        (AppCompatEditText) object[9],
        (CircleImageView) object[19],
        (AppCompatImageView) object[20],
        (View) object[2],
        (ToolbarDetailBinding) object[1],
        (AppCompatTextView) object[7],
        (AppCompatTextView) object[11],
        (ConstraintLayout) object[0],
        (ConstraintLayout) object[4]);

    // the included toolbar binding is linked back to this binding
    ViewDataBinding binding = mboundView01;
    if(binding != null) {
       setContainedBinding(binding);
    }

    layoutInput.setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so the binding can be found again
    // from the root view.
    root.setTag(R.id.dataBinding, this);
	    invalidateAll();
	}

	@Override
	public final void executeBindings() {
	    synchronized(this) {
            this.dirtyFlags = 0L;
	    }
		// This binding's flags are cleared first, then the toolbar's executeBindingsOn() runs.
		executeBindingsOn(mboundView01);
	}

	@Override
	public final boolean hasPendingBindings() {
	    synchronized(this) {
	        if (this.dirtyFlags != 0) {
	            return true;
	        }
	    }
	  // Still reports pending work when only the toolbar binding is dirty, even after this
	  // binding's own flags are 0.
	  if(mboundView01.hasPendingBindings()) {
            return true;
	  }
	    return false;
	}

	@Override
	public final void invalidateAll() {
	    synchronized(this) {
	        // Uses bit 0x2, so hasPendingBindings() is nonzero until executeBindings() clears it.
	        this.dirtyFlags = 0x2L;
	    }
		// The toolbar is reset too, before requestRebind() runs for this binding.
		mboundView01.invalidateAll();
	    requestRebind();
	}
}
