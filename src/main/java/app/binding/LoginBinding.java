/*
 * Concrete binding for a layout of username and password inputs with error texts, a login button,
 * other buttons and texts, and no variables. The public constructor walks the view tree once into
 * a 23-slot array, with slot 0 a ConstraintLayout and slots 1 to 22 the views in viewIdMap. The
 * private constructor casts the slots the base binding takes and hands them over. Because nothing
 * is bound, executeBindings only clears mDirtyFlags, invalidateAll sets it and asks for a rebind,
 * and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class LoginBinding extends ProfileFormBinding2 {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Each id maps to a slot in the array that mapBindings fills; for example btLogin maps to 15,
    // so bindings[15] becomes the AppCompatButton argument below.
    viewIdMap.put(com.pelsara.mogi.R.id.ivBgLogin, 1);
    viewIdMap.put(com.pelsara.mogi.R.id.ivBarTop, 2);
    viewIdMap.put(com.pelsara.mogi.R.id.ivBarBot, 3);
    viewIdMap.put(com.pelsara.mogi.R.id.ivLogo, 4);
    viewIdMap.put(com.pelsara.mogi.R.id.scrollView, 5);
    viewIdMap.put(com.pelsara.mogi.R.id.rightView, 6);
    viewIdMap.put(com.pelsara.mogi.R.id.tvUsername, 7);
    viewIdMap.put(com.pelsara.mogi.R.id.etUsername, 8);
    viewIdMap.put(com.pelsara.mogi.R.id.tvUserError, 9);
    viewIdMap.put(com.pelsara.mogi.R.id.tvPassword, 10);
    viewIdMap.put(com.pelsara.mogi.R.id.etPassword, 11);
    viewIdMap.put(com.pelsara.mogi.R.id.ivTooglePass, 12);
    viewIdMap.put(com.pelsara.mogi.R.id.tvPassError, 13);
    viewIdMap.put(com.pelsara.mogi.R.id.tvTrouble, 14);
    viewIdMap.put(com.pelsara.mogi.R.id.btLogin, 15);
    viewIdMap.put(com.pelsara.mogi.R.id.dividerLeft, 16);
    viewIdMap.put(com.pelsara.mogi.R.id.tvOr, 17);
    viewIdMap.put(com.pelsara.mogi.R.id.dividerRight, 18);
    viewIdMap.put(com.pelsara.mogi.R.id.btGoogle, 19);
    viewIdMap.put(com.pelsara.mogi.R.id.btFacebook, 20);
    viewIdMap.put(com.pelsara.mogi.R.id.tvRegist, 21);
    viewIdMap.put(com.pelsara.mogi.R.id.tvCopyright, 22);
  }

  /**
   * Starts at -1 so a new binding reports pending work before its first executeBindings, and
   * invalidateAll in the constructor then sets it to 1.
   */
  public long mDirtyFlags = -1L;

  public LoginBinding(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private LoginBinding(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root,
        (Button) bindings[20],
        (Button) bindings[19],
        (AppCompatButton) bindings[15],
        (AppCompatEditText) bindings[11],
        (AppCompatEditText) bindings[8],
        (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[12],
        (NestedScrollView) bindings[5],
        (AppCompatTextView) bindings[13],
        (TextView) bindings[21],
        (TextView) bindings[14],
        (AppCompatTextView) bindings[9],
        (ConstraintLayout) bindings[0]
        );
    // Clears layoutRoot's plain tag and stores this binding on root under R.id.dataBinding so the
    // binding can be found from the view; invalidateAll then queues the first pass.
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
