package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

/**
* DataBinding class RegisterBinding2
*/
public final class RegisterBinding2 extends FormBinding2{

    /**
     * Maps each footerLayout id to its slot in the array from mapBindings. Slot 0 is always the root, so
     * the ids start at 1.
     */
    public static final SparseIntArray VIEW_INDEXES =  new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 1 before the
     * binding is first checked.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(R.id.ivBg, 1);
        VIEW_INDEXES.put(R.id.ivBarBot, 2);
        VIEW_INDEXES.put(R.id.ivLogo, 3);
        VIEW_INDEXES.put(R.id.ivBack, 4);
        VIEW_INDEXES.put(R.id.tvTitle, 5);
        VIEW_INDEXES.put(R.id.scrollView, 6);
        VIEW_INDEXES.put(R.id.rightView, 7);
        VIEW_INDEXES.put(R.id.tvTitle1, 8);
        VIEW_INDEXES.put(R.id.tvEmail, 9);
        VIEW_INDEXES.put(R.id.etEmail, 10);
        VIEW_INDEXES.put(R.id.tvEmailError, 11);
        VIEW_INDEXES.put(R.id.tvPass, 12);
        VIEW_INDEXES.put(R.id.etPass, 13);
        VIEW_INDEXES.put(R.id.ivTooglePass, 14);
        VIEW_INDEXES.put(R.id.tvPassError, 15);
        VIEW_INDEXES.put(R.id.tvPassConf, 16);
        VIEW_INDEXES.put(R.id.etPassConf, 17);
        VIEW_INDEXES.put(R.id.ivTooglePassConf, 18);
        VIEW_INDEXES.put(R.id.tvPassConfError, 19);
        VIEW_INDEXES.put(R.id.tvTitle2, 20);
        VIEW_INDEXES.put(R.id.tvName, 21);
        VIEW_INDEXES.put(R.id.etFullname, 22);
        VIEW_INDEXES.put(R.id.tvFullnameError, 23);
        VIEW_INDEXES.put(R.id.tvPhone, 24);
        VIEW_INDEXES.put(R.id.etPhone, 25);
        VIEW_INDEXES.put(R.id.tvPhonePlaceHolder, 26);
        VIEW_INDEXES.put(R.id.tvPhoneError, 27);
        VIEW_INDEXES.put(R.id.simpleCheckBox, 28);
        VIEW_INDEXES.put(R.id.tvTerms, 29);
        VIEW_INDEXES.put(R.id.btBack, 30);
        VIEW_INDEXES.put(R.id.btRegist, 31);
        VIEW_INDEXES.put(R.id.tvCopyright, 32);
    }

	public RegisterBinding2(DataBindingComponent bindingComponent, View root) {
	    // The count 33 must stay one above the highest index in VIEW_INDEXES (32). A larger index
	    // would fall outside the array.
	    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, VIEW_INDEXES));
	}

	private RegisterBinding2(DataBindingComponent bindingComponent, View root, Object[] object) {
	    // Argument order must match the superclass constructor. A slot whose footerLayout the layout lacks
	    // arrives here as null.
	    super(bindingComponent, root,
        // saveButton is btRegist (31), cancelButton btBack (30).
        (AppCompatButton) object[31],
        (AppCompatButton) object[30],
        (AppCompatEditText) object[10],
        (AppCompatEditText) object[22],
        (AppCompatEditText) object[13],
        (AppCompatEditText) object[17],
        (AppCompatEditText) object[25],
        (ImageView) object[4],
        (AppCompatImageView) object[2],
        (AppCompatImageView) object[1],
        (AppCompatImageView) object[14],
        (AppCompatImageView) object[18],
        (ConstraintLayout) object[7],
        (NestedScrollView) object[6],
        (CheckBox) object[28],
        (AppCompatTextView) object[11],
        (AppCompatTextView) object[23],
        (AppCompatTextView) object[19],
        (AppCompatTextView) object[15],
        (AppCompatTextView) object[27],
        (TextView) object[5],
        (ConstraintLayout) object[0]);

    footerLayout.setTag(null);
    // Stores this binding on the root footerLayout so it can be looked up from that footerLayout.
    root.setTag(R.id.dataBinding, this);
	    invalidateAll();
	}

	@Override
	public final void executeBindings() {
	    synchronized(this) {
            // Clears all pending flags under the same lock that hasPendingBindings() and invalidateAll() use.
            this.dirtyFlags = 0L;
	    }
	}

	@Override
	public final boolean hasPendingBindings() {
	    synchronized(this) {
	        // Any nonzero value counts as pending; the individual bits are not inspected.
	        if (this.dirtyFlags != 0) {
	            return true;
	        }
	    }
	    return false;
	}

	@Override
	public final void invalidateAll() {
	    synchronized(this) {
	        // Marks the binding dirty before requestRebind() runs, so hasPendingBindings() reports true until executeBindings() clears it.
	        this.dirtyFlags = 1;
	    }
	    requestRebind();
	}
}
