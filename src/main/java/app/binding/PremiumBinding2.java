/*
 * Binds a screen that includes the toolbar_detail layout. mapBindings fills a 5-entry array, using
 * INCLUDES for the nested toolbar binding at slot 1 and ID_MAP for slots 2 to 4. The nested
 * binding is stored in the inherited field nameInput. hasPendingBindings, executeBindings and
 * invalidateAll each handle this binding's own dirty flag and then pass the call on to the nested
 * binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;

public final class PremiumBinding2 extends FormFabBinding {
  
  public final static IncludedLayouts INCLUDES;

  public final static SparseIntArray ID_MAP;

  public long dirtyFlags = -1L;

  static {
    INCLUDES = new IncludedLayouts(5);
    // Index 0, the root, includes toolbar_detail, and that layout's binding lands in slot 1.
    INCLUDES.setIncludes(0, new String[] {"toolbar_detail"}, new int[] {1}, new int[] {R.layout.toolbar_detail});
    ID_MAP = new SparseIntArray();
    ID_MAP.put(R.id.viewPremium,2);
    ID_MAP.put(R.id.viewContent,3);
    ID_MAP.put(R.id.btLangganan,4);
  }

  public PremiumBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, ID_MAP));
  }

  private PremiumBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the toolbar binding and slot 3 is the viewContent container; the inherited fields
    // that hold them use other names, such as nameInput for the toolbar.
    super(bindingComponent, root, (ToolbarDetailBinding) bindings[1], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0]);
    final AppCompatButton btLangganan = (AppCompatButton) bindings[4];
    final MaterialCardView viewPremium = (MaterialCardView) bindings[2];
    // the included toolbar binding points back to this containing binding
    ViewDataBinding toolbar = (ToolbarDetailBinding) this.nameInput;
    if (toolbar != null) {
      setContainedBinding(toolbar);
    }
    ((ConstraintLayout) this.fabSimpan).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The screen counts as pending while the nested toolbar still has work.
    if (((ToolbarDetailBinding) this.nameInput).hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
    executeBindingsOn((ToolbarDetailBinding) this.nameInput);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    ((ToolbarDetailBinding) this.nameInput).invalidateAll();  requestRebind();
  }
}
