/*
 * Binds a list row made of a title, an answer section holding a WebView, and several images and
 * texts. mapBindings fills an 11-slot array from the id table alone, with no includes. The
 * constructor passes five of those views to the superclass. mDirtyFlags is the only state the
 * three binding methods share, and since there is no child binding, nothing is forwarded.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class FaqItemBinding extends WebViewBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvName, 1);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivExCol, 2);
    sViewsWithIds.put(com.pelsara.mogi.R.id.viewExCol, 3);
    sViewsWithIds.put(com.pelsara.mogi.R.id.viewAnswer, 4);
    sViewsWithIds.put(com.pelsara.mogi.R.id.webView, 5);
    sViewsWithIds.put(com.pelsara.mogi.R.id.viewHelping, 6);
    sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle, 7);
    sViewsWithIds.put(com.pelsara.mogi.R.id.c, 8);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivHelping, 9);
    sViewsWithIds.put(com.pelsara.mogi.R.id.ivNotHelping, 10);
  }

  public long mDirtyFlags = -1L;

  public FaqItemBinding(final DataBindingComponent bindingComponent,
      final View root) {
    // null means there is no include table. The count 11 covers the root in slot 0 and slots 1 to
    // 10 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FaqItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow superclass order: the text from slot 1, the answer layout from slot 4, the
    // root from slot 0, the view from slot 3 and the WebView from slot 5.
    super(bindingComponent, root,
        (TextView) bindings[1],
        (ConstraintLayout) bindings[4],
        (ConstraintLayout) bindings[0],
        (View) bindings[3],
        (WebView) bindings[5]);
    // Views without a field are still type-checked
    final View c = (View) bindings[8];
    final ImageView ivExCol = (ImageView) bindings[2];
    final ImageView ivHelping = (ImageView) bindings[9];
    final ImageView ivNotHelping = (ImageView) bindings[10];
    final TextView tvTitle = (TextView) bindings[7];
    final MaterialCardView viewHelping = (MaterialCardView) bindings[6];
    // Clears the root's mapping tag and tags the root with this binding so the library can find it
    // from the view.
    this.contentLayout.setTag(null);
    root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is this class's single invalidate bit. The constructor's call lowers the initial -1
        // to it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
        // There are no variables or children to bind, so a pass only clears the flags.
        return;
    }
  }
}
