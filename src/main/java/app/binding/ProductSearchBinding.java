/*
 * Binds a search screen layout by mapping fifteen view slots, two of them included layouts, and
 * passing them to ActivityZendeRioBinding. It has no binding expressions of its own:
 * executeBindings only clears its flags and runs the pending bindings of the included toolbar and
 * text-row bindings, and hasPendingBindings and invalidateAll cover this binding and both
 * children. The private constructor registers the children before its final invalidateAll call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsara.mogi.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class  ProductSearchBinding extends ActivityZendeRioBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // Slot 0 includes toolbar_detail, whose binding goes to slot 2, and slot 1 includes view_empty
    // into slot 3; those two slots hold bindings, which is why the constructor casts them to
    // ToolbarDetailBinding and TextRowBinding.
    INCLUDES.setIncludes(0, new String[] {"toolbar_detail"}, new int[] {2}, new int[] {R.layout.toolbar_detail});
    INCLUDES.setIncludes(1, new String[] {"view_empty"}, new int[] {3}, new int[] {R.layout.view_empty});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.pos, 4);
    VIEWS_WITH_IDS.put(R.id.etSearch, 5);
    VIEWS_WITH_IDS.put(R.id.btCategory, 6);
    VIEWS_WITH_IDS.put(R.id.pullToRefresh, 7);
    VIEWS_WITH_IDS.put(R.id.scrollView, 8);
    VIEWS_WITH_IDS.put(R.id.veilRecyclerView, 9);
    VIEWS_WITH_IDS.put(R.id.progressBar, 10);
    VIEWS_WITH_IDS.put(R.id.bottomView, 11);
    VIEWS_WITH_IDS.put(R.id.tvTitle1, 12);
    VIEWS_WITH_IDS.put(R.id.tvToko, 13);
    VIEWS_WITH_IDS.put(R.id.btDone, 14);
  }

  public long dirtyFlags;

  public ProductSearchBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 15, INCLUDES, VIEWS_WITH_IDS));
  }

  // Receives the views mapped by the public constructor.
  private ProductSearchBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Each slot is cast to the type the layout must place there, so a layout change that alters a
    // view's type throws ClassCastException here.
    super(_bindingComponent, _root, (ConstraintLayout) bindings[11], (AppCompatButton) bindings[14], (AppCompatEditText) bindings[5], (View) bindings[4], (ProgressBar) bindings[10], (SwipeRefreshLayout) bindings[7], (ToolbarDetailBinding) bindings[2], (TextView) bindings[12], (TextView) bindings[13], (VeilRecyclerFrameView) bindings[9], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (TextRowBinding) bindings[3]);
    // Every bit stays set until invalidateAll() replaces the value at the end of the constructor.
    dirtyFlags=-1;
    if (this.toolbar!=null) {
      // Registering the included binding as a child ties its rebinding to this binding.
      setContainedBinding(this.toolbar);
    }
    this.layoutBottom.setTag(null);
    this.rootLayout.setTag(null);
    if (this.textRow!=null) {
      setContainedBinding(this.textRow);
    }
    _root.setTag(R.id.dataBinding,this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags=0;
    }
    executeBindingsOn(this.toolbar);
    executeBindingsOn(this.textRow);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Both children are dereferenced here and in invalidateAll without null checks, so the layout
    // must supply both includes or the constructor's own invalidateAll call throws
    // NullPointerException.
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    if (this.textRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags=4;
    }
    // The children are invalidated before the rebind request, so the next pass finds them dirty as
    // well.
    this.toolbar.invalidateAll();
    this.textRow.invalidateAll();
    requestRebind();
  }
}
