/*
 * Binds one bundle row: executeBindings reads a DataBundleModel and sends its image path to
 * ImageLoader and its name to a text view. The constructors map ten view slots, clear the mapped
 * views' tags and tag the root with this binding, then invalidateAll marks the row dirty and asks
 * for a rebind. dirtyFlags is shared by executeBindings, hasPendingBindings and invalidateAll, and
 * each reads or writes it only under a lock on this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.ImageLoader;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataBundleModel;

public final class  DataBundleItemBinding extends AbstractWebViewBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;

  public long dirtyFlags;

  public DataBundleItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Slots 3 to 9 come from VIEWS_WITH_IDS; slots 0 to 2 are not listed there and are left to
    // mapBindings, with slot 0 cast to MaterialCardView below.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, VIEWS_WITH_IDS));
  }

  // Receives the views mapped by the public constructor.
  private DataBundleItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[7], (ConstraintLayout) bindings[3]);
    this.dirtyFlags=-1;
    this.contentView.setTag(null);
    ((MaterialCardView)bindings[0]).setTag(null);
    this.secondaryView.setTag(null);
    _root.setTag(R.id.dataBinding,this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long l1 = 0;
    synchronized(this) {
      l1=this.dirtyFlags;
      // Copying and clearing the flags in one locked step means a change marked while the views
      // are being written sets fresh bits for the next pass instead of being lost.
      this.dirtyFlags=0;
    }

    String nmBundle = null;
    String gambar = null;
    DataBundleModel dataBundle=(DataBundleModel)(Object)this.webView;
    boolean mDataBundle;
    // Since + binds tighter than &, the mask is 3. invalidateAll() stores 2, and 2 & 3 = 2, so the block runs.
    if ((l1 & 1+2) != 0) {
      // With no model both strings stay null and are still passed on, so the image and text are
      // set to null rather than left as they were; a flag value of 4 alone gives 4 & 3 = 0 and
      // touches neither view.
      mDataBundle= (dataBundle != null);

      if (mDataBundle != false) {
        gambar= dataBundle.getGambar();
        nmBundle= dataBundle.getNmBundle();
      }
    } else {
      nmBundle=null;
    }
    if ((l1 & 1+2) != 0) {
      ImageLoader.loadImage(this.contentView,gambar);
      TextViewBindingAdapter.setText((TextView) this.secondaryView,nmBundle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flags are overwritten rather than combined, so any bits set earlier are replaced by 2.
      this.dirtyFlags = 2;
    }
    requestRebind();
  }

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.viewData,3);
    VIEWS_WITH_IDS.put(R.id.imageView,4);
    VIEWS_WITH_IDS.put(R.id.rvData,5);
    VIEWS_WITH_IDS.put(R.id.tvDescription,6);
    VIEWS_WITH_IDS.put(R.id.tvPrice,7);
    VIEWS_WITH_IDS.put(R.id.viewBlock,8);
    VIEWS_WITH_IDS.put(R.id.ivDelete,9);
  }
}
