/*
 * Binds a unit detail form: a name field with its error text, plus delete, back and submit
 * buttons, inside a scroll view, along with an included toolbar. No data is written to views; the
 * toolbar binding is registered as contained, then reset, checked and run together with this
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class UnitDetailBinding extends AbstractSupplierFormBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Eleven slots: the root at 0 includes toolbar_detail into slot 1, so the id table starts at
    // 2.
    sIncludes = new IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_detail"},
        new int[] {1},
        new int[] {R.layout.toolbar_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pos, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.viewData, 4);
    sViewsWithIds.put(R.id.tvNamaSatuanTitle, 5);
    sViewsWithIds.put(R.id.etNamaSatuan, 6);
    sViewsWithIds.put(R.id.tvNamaProductError, 7);
    sViewsWithIds.put(R.id.btDelete, 8);
    sViewsWithIds.put(R.id.btBack, 9);
    sViewsWithIds.put(R.id.btSubmit, 10);
  }

  public UnitDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private UnitDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Buttons go in as back (slot 9), delete (slot 8) and submit (slot 10). They share a type, so
    // only this order keeps each button on its field.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (android.view.View) bindings[2]
        , (app.binding.ToolbarDetailBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // The null check lets construction go on when slot 1 is empty.
    ViewDataBinding binding = toolbarInclude;
    if (binding != null) {
      setContainedBinding(binding);
    }
    contentLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true if the toolbar alone has work, even when this binding's flags are 0.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // This binding's own flags are cleared first, then the toolbar's pending pass is run.
    executeBindingsOn(toolbarInclude);
  }
}
