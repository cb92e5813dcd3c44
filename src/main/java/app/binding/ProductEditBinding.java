/*
 * Binds the product edit form: mapBindings fills a 33-slot array with the root, the included
 * toolbar and 31 id-mapped views, yet only the toolbar binding and the root layout are passed to
 * the superclass. The toolbar is attached as a child binding, and the three overrides keep one
 * dirty-flag field in step with it. invalidateAll sets the flag and invalidates the toolbar,
 * hasPendingBindings reports either one being dirty, and executeBindings clears the flag before
 * running the toolbar's pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class ProductEditBinding extends AbstractToolbarBinding {
  /**
   * 33 is the root slot 0, plus include slot 1, plus 31 id slots (2 to 32); it must equal the
   * count given to mapBindings and exceed the largest slot number.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(33);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pos, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.tvNamaProductTitle, 4);
    sViewsWithIds.put(R.id.etNamaBundling, 5);
    sViewsWithIds.put(R.id.tvNamaBundlingError, 6);
    sViewsWithIds.put(R.id.tvFotoBundlingTitle, 7);
    sViewsWithIds.put(R.id.ivFotoBundling, 8);
    sViewsWithIds.put(R.id.ivFotoBundlingDel, 9);
    sViewsWithIds.put(R.id.btFoto, 10);
    sViewsWithIds.put(R.id.tvProdukTitle, 11);
    sViewsWithIds.put(R.id.btAssignProduct, 12);
    sViewsWithIds.put(R.id.rvProduct, 13);
    sViewsWithIds.put(R.id.tvPriceTitle, 14);
    sViewsWithIds.put(R.id.etPrice, 15);
    sViewsWithIds.put(R.id.tvIdr, 16);
    sViewsWithIds.put(R.id.tvPriceError, 17);
    sViewsWithIds.put(R.id.tvNewPriceTitle, 18);
    sViewsWithIds.put(R.id.etNewPrice, 19);
    sViewsWithIds.put(R.id.tvIdr2, 20);
    sViewsWithIds.put(R.id.tvNewPriceError, 21);
    sViewsWithIds.put(R.id.tvStock, 22);
    sViewsWithIds.put(R.id.etStock, 23);
    sViewsWithIds.put(R.id.tvStockError, 24);
    sViewsWithIds.put(R.id.tvTokoTitle, 25);
    sViewsWithIds.put(R.id.viewToko, 26);
    sViewsWithIds.put(R.id.viewData, 27);
    sViewsWithIds.put(R.id.ivFotoToko, 28);
    sViewsWithIds.put(R.id.tvNameToko, 29);
    sViewsWithIds.put(R.id.btDelete, 30);
    sViewsWithIds.put(R.id.btBack, 31);
    sViewsWithIds.put(R.id.btSubmit, 32);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2, which is
   * still nonzero and so still pending.
   */
  public long mDirtyFlags = -1L;

  public ProductEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  private ProductEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (ToolbarDetailBinding) bindings[1], (ConstraintLayout) bindings[0]
        );
    // the included toolbar binding is driven by this one
    if (toolbar != null) {
      setContainedBinding(toolbar);
    }
    layoutRoot.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Only the child's bindings run; this class binds no values of its own.
    executeBindingsOn(toolbar);
  }
}
