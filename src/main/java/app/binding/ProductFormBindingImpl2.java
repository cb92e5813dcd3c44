/*
 * Binds a product form screen whose layout includes toolbar_detail. The static tables give 18
 * slots: slot 0 is the root, slot 1 holds the included toolbar as its own binding, and slots 2 to
 * 17 hold views found by id. Invalidating, checking for pending work and executing each pass
 * through to that toolbar binding, so the two rebind together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProductFormBindingImpl2 extends ProfileBinding {
	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray viewIdToIndex;
	static {
		includes = new ViewDataBinding.IncludedLayouts(18);
		// Places the toolbar_detail include found under slot 0 into slot 1, built from
		// R.layout.toolbar_detail. This is why the constructor can cast binds[1] to
		// ToolbarDetailBinding rather than a plain view.
		includes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});


		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.pos, 2);
		viewIdToIndex.put(R.id.scrollView, 3);
		viewIdToIndex.put(R.id.viewData, 4);
		viewIdToIndex.put(R.id.tvNamaProductTitle, 5);
		viewIdToIndex.put(R.id.etNamaProduct, 6);
		viewIdToIndex.put(R.id.tvNamaProductError, 7);
		viewIdToIndex.put(R.id.tvProdukTitle, 8);
		viewIdToIndex.put(R.id.btAssignProduct, 9);
		viewIdToIndex.put(R.id.rvProduct, 10);
		viewIdToIndex.put(R.id.tvTokoTitle, 11);
		viewIdToIndex.put(R.id.viewToko, 12);
		viewIdToIndex.put(R.id.ivFotoToko, 13);
		viewIdToIndex.put(R.id.tvNameToko, 14);
		viewIdToIndex.put(R.id.btDelete, 15);
		viewIdToIndex.put(R.id.btBack, 16);
		viewIdToIndex.put(R.id.btSubmit, 17);
	}

	public long dirtyFlags = -1L;

	public ProductFormBindingImpl2(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 18, includes, viewIdToIndex));
	}

	// Takes the views found in the layout, indexed as in includes and viewIdToIndex
	private ProductFormBindingImpl2(DataBindingComponent component, View root, Object[] binds) {
		super(component, root, (AppCompatButton)binds[9], (AppCompatButton)binds[16],
			(AppCompatButton)binds[15], (AppCompatButton)binds[17], (AppCompatEditText)binds[6],
			(CircleImageView)binds[13], (View)binds[2], (RecyclerView)binds[10],
			(ToolbarDetailBinding)binds[1], (AppCompatTextView)binds[7],
			(TextView)binds[14], (ConstraintLayout)binds[4], (ConstraintLayout)binds[0]);

		// Registers the included toolbar binding with this one as its containing binding. This
		// step is skipped when no include was mapped.
		if(toolbarInclude != null) {
			setContainedBinding(toolbarInclude);
		}

		footer.setTag(null);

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

		// Checked outside the lock. With its own flags at 0 but the toolbar still pending, the
		// answer is true.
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
		// The toolbar is invalidated before requestRebind. When the rebind runs, executeBindingsOn
		// then finds work pending in the include as well as here.
		toolbarInclude.invalidateAll();
		requestRebind();
	}
}
