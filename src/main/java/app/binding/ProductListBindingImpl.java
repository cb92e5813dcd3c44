/*
 * Binds a refreshable list screen with five slots: slot 0 is the root, slot 1 an included
 * toolbar_detail binding, and slots 2 to 4 the view with id pos, the pull-to-refresh layout and
 * the RecyclerView. Invalidating, checking and executing each forward to the toolbar binding too.
 * This keeps the state of this binding and its include moving together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsara.mogi.R;

public final class ProductListBindingImpl extends RefreshListBinding {
	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray viewIdToIndex;
	static {
		includes = new ViewDataBinding.IncludedLayouts(5);
		includes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});


		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.pos, 2);
		viewIdToIndex.put(R.id.pullToRefresh, 3);
		viewIdToIndex.put(R.id.rvData, 4);
	}

	public long dirtyFlags = -1L;

	public ProductListBindingImpl(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 5, includes, viewIdToIndex));
	}

	// Takes the views found in the layout, indexed as in includes and viewIdToIndex
	private ProductListBindingImpl(DataBindingComponent component, View root, Object[] binds) {
		super(component, root, (View)binds[2], (SwipeRefreshLayout)binds[3],
			(RecyclerView)binds[4], (ToolbarDetailBinding)binds[1], (ConstraintLayout)binds[0]);

		if(toolbarInclude != null) {
			setContainedBinding(toolbarInclude);
		}

		// Clears the tag on container. The root is then tagged with this binding, so code holding
		// only the root view can fetch the binding from it.
		container.setTag(null);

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

		// Reports pending work even when only the toolbar has some, for example after the toolbar
		// alone was invalidated.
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
		toolbarInclude.invalidateAll();
		requestRebind();
	}
}
