/*
 * Binds an expandable help card. The public constructor has mapBindings collect 12 view slots by
 * VIEWS_WITH_IDS, and the private one casts them into the ArticleBinding2 fields, tags the root
 * and calls invalidateAll(). A single dirtyFlags long, read and written under the lock on this, is
 * the only state. executeBindings() only clears it, so no variable values reach the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

public final class ExpandableHelpCardBinding extends ArticleBinding2 {

    /**
     * Maps layout view IDs to slots in the array mapBindings returns; slot 0 is the root, which
     * the constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tvName, 1);
        VIEWS_WITH_IDS.put(R.id.ivExCol, 2);
        VIEWS_WITH_IDS.put(R.id.viewExCol, 3);
        VIEWS_WITH_IDS.put(R.id.viewAnswer, 4);
        VIEWS_WITH_IDS.put(R.id.webView, 5);
        VIEWS_WITH_IDS.put(R.id.viewHelping, 6);
        VIEWS_WITH_IDS.put(R.id.tvTitle, 7);
        VIEWS_WITH_IDS.put(R.id.c, 8);
        VIEWS_WITH_IDS.put(R.id.ivHelping, 9);
        VIEWS_WITH_IDS.put(R.id.ivNotHelping, 10);
        VIEWS_WITH_IDS.put(R.id.rvData, 11);
    }

    public long dirtyFlags;

    public ExpandableHelpCardBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 12, (ViewDataBinding.IncludedLayouts) null, VIEWS_WITH_IDS));
    }

    // Takes the views mapped from the layout so they can be handed to the superclass.
    private ExpandableHelpCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[9], (ImageView) bindings[10], (RecyclerView) bindings[11], (TextView) bindings[1], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (View) bindings[3], (WebView) bindings[5]);
        // All bits are set until invalidateAll() at the end of the constructor replaces them with 1.
        this.dirtyFlags = -1;

        // The plain tag on footerLayout is cleared before the root gets this binding under
        // R.id.dataBinding.
        this.footerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so after construction this stays true until
            // executeBindings() sets 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Runs after the lock is released, so the rebind request does not hold the monitor on
        // this.
        requestRebind();
    }
}
