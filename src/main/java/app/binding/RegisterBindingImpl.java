/*
 * Binds the registration form in 24 slots: slot 0 is the root, slots 1 to 3 are three edit texts,
 * and slots 4 to 23 are views found by id. Unlike the other screen bindings, whose executeBindings
 * only resets flags, this one writes to views: when an invalidation bit is set, it sets the text
 * of the three inputs to null. Since the constructor ends in invalidateAll, the first pass after
 * creation empties those fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RegisterBindingImpl extends RegisterBinding {
	public static final SparseIntArray viewIdToIndex;
	static {
		viewIdToIndex = new SparseIntArray();

		viewIdToIndex.put(R.id.scrollView, 4);
		viewIdToIndex.put(R.id.rightView, 5);
		viewIdToIndex.put(R.id.ivFotoKtp, 6);
		viewIdToIndex.put(R.id.ivFotoKtpDel, 7);
		viewIdToIndex.put(R.id.btFotoKtp, 8);
		viewIdToIndex.put(R.id.tvNameTitle, 9);
		viewIdToIndex.put(R.id.tvFullnameError, 10);
		viewIdToIndex.put(R.id.tvPhoneTitle, 11);
		viewIdToIndex.put(R.id.tvPhonePlaceHolder, 12);
		viewIdToIndex.put(R.id.tvPhoneError, 13);
		viewIdToIndex.put(R.id.tvEmailTitle, 14);
		viewIdToIndex.put(R.id.tvEmailError, 15);
		viewIdToIndex.put(R.id.tvTitle2, 16);
		viewIdToIndex.put(R.id.ivCardGoogle, 17);
		viewIdToIndex.put(R.id.ivGoogle, 18);
		viewIdToIndex.put(R.id.tvEmailGoogle, 19);
		viewIdToIndex.put(R.id.tvGoogleActivate, 20);
		viewIdToIndex.put(R.id.btBack, 21);
		viewIdToIndex.put(R.id.btSubmit, 22);
		viewIdToIndex.put(R.id.tvNote, 23);
	}

	public long dirtyFlags = -1L;

	public RegisterBindingImpl(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 24, null, viewIdToIndex));
	}

	// Takes the views found in the layout, indexed as in viewIdToIndex
	private RegisterBindingImpl(DataBindingComponent component, View root, Object[] binds) {
		// Slots 1 to 3 have no entry in viewIdToIndex but are still read here, as the three
		// AppCompatEditText arguments.
		super(component, root, (AppCompatButton)binds[21], (AppCompatButton)binds[8],
			(AppCompatButton)binds[22], (AppCompatEditText)binds[3], (AppCompatEditText)binds[1],
			(AppCompatEditText)binds[2], (CircleImageView)binds[6],
			(AppCompatImageView)binds[7], (AppCompatImageView)binds[18],
			(NestedScrollView)binds[4], (AppCompatTextView)binds[19],
			(AppCompatTextView)binds[10], (AppCompatTextView)binds[20],
			(AppCompatTextView)binds[13], (ConstraintLayout)binds[0]);


		input1.setTag(null);
		input2.setTag(null);
		input3.setTag(null);
		container.setTag(null);

		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlagsTmp;
		synchronized (this) {
			// Copies and clears the flags under the lock, then works from the copy outside it. An
			// invalidateAll that arrives during the view updates therefore leaves fresh flags for
			// the next pass instead of being lost.
			dirtyFlagsTmp = dirtyFlags;
			dirtyFlags = 0L;
		}

		// Clears the text of the three inputs after a full invalidation
		if((dirtyFlagsTmp & 3L) != 0L) {
			// After invalidateAll the copy is 2, and 2 & 3 = 2, so the inputs are cleared. The
			// starting value -1 also passes this test, while 0 skips it.
			TextViewBindingAdapter.setText(input1, null);
			TextViewBindingAdapter.setText(input2, null);
			TextViewBindingAdapter.setText(input3, null);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}
}
