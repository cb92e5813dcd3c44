/*
 * Binds a searchable list screen with 9 slots: slot 0 is the root, slot 1 the view_empty include,
 * and slots 2 to 8 the search field, category button, pull-to-refresh layout, scroll view, veiled
 * recycler view, progress bar and add button. Invalidating, checking and executing each forward to
 * the included binding, so its pending state counts as this binding's own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

/**
 * Binding for the search list layout. Its include is held in toolbarInclude as a TextRowBinding.
 */
public final class SearchListBindingImpl extends ProductListBinding2 {
	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray viewIdToIndex;
	static {
		includes = new ViewDataBinding.IncludedLayouts(9);
		// Places the view_empty include found under the root's slot 0 into slot 1.
		includes.setIncludes(0, new String[]{"view_empty"}, new int[]{1}, new int[]{R.layout.view_empty});


		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.etSearch, 2);
		viewIdToIndex.put(R.id.btCategory, 3);
		viewIdToIndex.put(R.id.pullToRefresh, 4);
		viewIdToIndex.put(R.id.scrollView, 5);
		viewIdToIndex.put(R.id.veilRecyclerView, 6);
		viewIdToIndex.put(R.id.progressBar, 7);
		viewIdToIndex.put(R.id.fabAdd, 8);
	}

	public long dirtyFlags = -1L;

	public SearchListBindingImpl(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 9, includes, viewIdToIndex));
	}

	// Takes the views found in the layout, indexed as in includes and viewIdToIndex
	private SearchListBindingImpl(DataBindingComponent component, View root, Object[] binds) {
		super(component, root, (AppCompatEditText)binds[2], (FloatingActionButton)binds[8],
			(ProgressBar)binds[7], (SwipeRefreshLayout)binds[4], (NestedScrollView)binds[5],
			(VeilRecyclerFrameView)binds[6], (ConstraintLayout)binds[0], (TextRowBinding)binds[1]);


		// Clears viewData's tag before the include is registered. The root is tagged with this
		// binding only after both steps.
		viewData.setTag(null);

		if(toolbarInclude != null) {
			setContainedBinding(toolbarInclude);
		}

		root.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}

		executeBindingsOn(toolbarInclude);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if(dirtyFlags != 0L) {
				return true;
			}
		}

		if(toolbarInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		// Invalidates the include before requesting the rebind. With flags now at 2, the next
		// executeBindings resets them and also runs executeBindingsOn for the include.
		toolbarInclude.invalidateAll();
		requestRebind();
	}
}
