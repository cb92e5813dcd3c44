package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one question item row, which has no included layouts.
 */
public final class QuestionItemBinding extends ArticleBinding {
    /**
     * Keys index the bindings array. Slot 0 is the root, so keys 1 to 11 give the 12 slots passed
     * to mapBindings().
     */
    public static final SparseIntArray viewIdToKey = new SparseIntArray();

    /**
     * With all bits set it counts as dirty until the constructor's call to invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToKey.put(com.pelsara.mogi.R.id.viewDot, 1);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvName, 2);
        viewIdToKey.put(com.pelsara.mogi.R.id.ivExCol, 3);
        viewIdToKey.put(com.pelsara.mogi.R.id.viewExCol, 4);
        viewIdToKey.put(com.pelsara.mogi.R.id.viewAnswer, 5);
        viewIdToKey.put(com.pelsara.mogi.R.id.webView, 6);
        viewIdToKey.put(com.pelsara.mogi.R.id.viewHelping, 7);
        viewIdToKey.put(com.pelsara.mogi.R.id.tvTitle, 8);
        viewIdToKey.put(com.pelsara.mogi.R.id.c, 9);
        viewIdToKey.put(com.pelsara.mogi.R.id.ivHelping, 10);
        viewIdToKey.put(com.pelsara.mogi.R.id.ivNotHelping, 11);
    }

    public QuestionItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdToKey));
    }

    // Receives the views mapped from the layout before handing them to the parent binding
    private QuestionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3, 7, 8 and 9 are mapped but not passed to the parent. Slot 0 is the root
        // layout.
        super(bindingComponent, root, (ImageView) bindings[10], (ImageView) bindings[11],
                (TextView) bindings[2], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[0],
                (View) bindings[4], (WebView) bindings[6]);
        // The keyed tag set on root next uses a separate slot from this plain tag.
        layoutSecond.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock pairs with the read in hasPendingBindings() and the write in invalidateAll().
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
