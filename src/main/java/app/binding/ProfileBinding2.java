/*
 * Concrete binding for a small layout with a logo, a title, a name, a date, a logout button and a
 * divider, none of them bound to variables. The public constructor maps the tree once into a
 * 7-slot array, and the private one passes the button, the date and title texts and slot 0 to the
 * base binding. mDirtyFlags only records whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ProfileBinding2 extends ActionDialogBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(com.pelsara.mogi.R.id.ivLogo, 1);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTitle1, 2);
    viewIdMap.put(com.pelsara.mogi.R.id.tvName, 3);
    viewIdMap.put(com.pelsara.mogi.R.id.tvDate, 4);
    viewIdMap.put(com.pelsara.mogi.R.id.btLogout, 5);
    viewIdMap.put(com.pelsara.mogi.R.id.materialDivider, 6);
  }

  public long mDirtyFlags = -1L;

  public ProfileBinding2(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private ProfileBinding2(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot numbers follow viewIdMap: btLogout is 5, tvDate 4 and tvTitle1 2, while slot 0 is cast
    // to ConstraintLayout.
    super(bindingComponent, root,
        (AppCompatButton) bindings[5],
        (TextView) bindings[4],
        (TextView) bindings[2],
        (ConstraintLayout) bindings[0]
        );
    this.layoutRoot.setTag(null);
    root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings counts any nonzero value as pending.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
}
