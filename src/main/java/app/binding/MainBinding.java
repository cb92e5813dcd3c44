/*
 * Binds the main screen: a CoordinatorLayout root holding a content layout with an included
 * toolbar_menu, a bottom sheet, a profile view and a menu list. The static tables tell mapBindings
 * that the view in slot 1 includes toolbar_menu, whose child binding lands in slot 2, and they
 * give the ID-found views slots 3 to 9. The constructor passes the mapped views to
 * MainScreenBinding, links the toolbar binding as a child and triggers a first rebind. After that,
 * each dirty check, invalidation and rebind of this binding also reaches the toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainBinding extends MainScreenBinding {
  /**
   * Records which slot holds an include and which slot receives the included binding, sized to the
   * same 10 slots as the constructor's mapBindings call.
   */
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs the toolbar's own pending bindings after clearing this binding's flags, so one rebind
    // pass refreshes both.
    executeBindingsOn(includedToolbar);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A change pending only in the toolbar still makes the whole screen report pending work.
    if (includedToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 4 marks this binding. invalidateAll() is forwarded to the toolbar so both rebind together.
      dirtyFlags = 4;
    }
    includedToolbar.invalidateAll();
    requestRebind();
  }

  static {
    includes = new ViewDataBinding.IncludedLayouts(10);
    final String[] includeLayouts = new String[1];
    final int[] includeIds = new int[1];
    final int[] layoutIds = new int[1];
    // Slot 1 includes toolbar_menu, and its binding goes to slot 2, which the constructor casts to
    // ToolbarMenuBinding.
    includeLayouts[0] = "toolbar_menu";includeIds[0] = 2;layoutIds[0] = R.layout.toolbar_menu;
    includes.setIncludes(1, includeLayouts, includeIds, layoutIds);
    viewIds = new SparseIntArray();
    viewIds.put(R.id.navFragment, 3);
    viewIds.put(R.id.viewProfile, 4);
    viewIds.put(R.id.ivProfile, 5);
    viewIds.put(R.id.bottom_sheet, 6);
    viewIds.put(R.id.viewTop, 7);
    viewIds.put(R.id.viewSlide, 8);
    viewIds.put(R.id.rvDataMenu, 9);
  }

  public MainBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 10 slots: 0 is the root, 1 and 2 come from the include table and 3 to 9 come from
    // viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
  }

  // Receives the views mapped once, so they can be handed to the super constructor.
  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must follow MainScreenBinding's constructor; three of its parameters receive
    // null here.
    super(bindingComponent, root, (ConstraintLayout) bindings[6], (CoordinatorLayout) bindings[0], null,
        (CircleImageView) bindings[5], (RecyclerView) bindings[9], null, (ToolbarMenuBinding) bindings[2],
        null, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (View) bindings[7]);
    final FragmentContainerView navFragment = (FragmentContainerView) bindings[3];
    final View viewSlide = (View) bindings[8];
    this.coordinatorLayout.setTag(null);
    ViewDataBinding binding = this.includedToolbar;
    // Linking the toolbar as a contained binding routes its rebind requests through this binding;
    // it is done only when mapBindings produced a toolbar binding.
    if (binding != null) {
      setContainedBinding(binding);
    }
    this.contentLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the toolbar is linked, so invalidateAll() can forward to it.
    invalidateAll();
  }
}
