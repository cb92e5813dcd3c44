/*
 * Binds the forgot-password screen's views for data binding. The static table maps each view id to
 * a slot in an array of 14, with slot 0 as the root. The public constructor fills that array
 * through mapBindings, and the private one casts each slot to its view type for the superclass.
 * One dirtyFlags word tracks whether a rebind is pending: invalidateAll sets it, executeBindings
 * clears it without writing to any view, and hasPendingBindings reports it.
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

public final class ForgotPasswordBindingImpl extends AccountFormBinding {
	public static final SparseIntArray viewIdToIndex;
	static {
		viewIdToIndex = new SparseIntArray();

		viewIdToIndex.put(R.id.ivBg, 1);
		viewIdToIndex.put(R.id.ivBarBot, 2);
		viewIdToIndex.put(R.id.ivLogo, 3);
		viewIdToIndex.put(R.id.rightView, 4);
		viewIdToIndex.put(R.id.tvTitle, 5);
		viewIdToIndex.put(R.id.tvText1, 6);
		viewIdToIndex.put(R.id.tvText2, 7);
		viewIdToIndex.put(R.id.tvUsername, 8);
		viewIdToIndex.put(R.id.etEmail, 9);
		viewIdToIndex.put(R.id.tvEmailError, 10);
		viewIdToIndex.put(R.id.btSent, 11);
		viewIdToIndex.put(R.id.tvBackToLogin, 12);
		viewIdToIndex.put(R.id.tvCopyright, 13);
	}

	/**
	 * Starts with every bit set, but the constructor ends in invalidateAll, which replaces it with
	 * 1. Every read and write of it in this class happens under the lock on this. After
	 * executeBindings it is 0, so hasPendingBindings turns false.
	 */
	public long dirtyFlags = -1L;

	public ForgotPasswordBindingImpl(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, viewIdToIndex));
	}

	// Takes the views found in the layout, indexed as in viewIdToIndex
	private ForgotPasswordBindingImpl(DataBindingComponent component, View root, Object[] binds) {
		super(component, root, (AppCompatButton)binds[11], (AppCompatEditText)binds[9],
			(AppCompatImageView)binds[2], (AppCompatImageView)binds[1], (ConstraintLayout)binds[4],
			(AppCompatTextView)binds[12], (AppCompatTextView)binds[10], (ConstraintLayout)binds[0]);


		footer.setTag(null);

		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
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
			dirtyFlags = 1L;
		}
		requestRebind();
	}
}
