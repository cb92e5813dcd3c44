/*
 * Connects a detail page layout to ContentPageBinding. A nineteen-slot array from mapBindings,
 * with the toolbar_detail include in slot 1 inside slot 0's view, is cast into the superclass
 * constructor. The overrides tie this binding's dirty flag to the contained toolbar binding. Of
 * the id'd slots, 4, 5, 7 and 10 are mapped but not handed to the superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelsara.mogi.R;

public final class DetailTutorBinding extends ContentPageBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        INCLUDES.setIncludes(0, 
            new String[] {"toolbar_detail"},
            new int[] {1},
            new int[] {R.layout.toolbar_detail});
        // Id slots run from 2 to 18 after the root and the include; R.id.webView, for example,
        // goes to slot 13, which the constructor casts to WebView.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.pos, 2);
        VIEWS_WITH_IDS.put(R.id.pullToRefresh, 3);
        VIEWS_WITH_IDS.put(R.id.scrollView, 4);
        VIEWS_WITH_IDS.put(R.id.viewContent, 5);
        VIEWS_WITH_IDS.put(R.id.viewTutor, 6);
        VIEWS_WITH_IDS.put(R.id.tvTitleTutor, 7);
        VIEWS_WITH_IDS.put(R.id.viewCategory, 8);
        VIEWS_WITH_IDS.put(R.id.tvName, 9);
        VIEWS_WITH_IDS.put(R.id.ivExCol, 10);
        VIEWS_WITH_IDS.put(R.id.viewExCol, 11);
        VIEWS_WITH_IDS.put(R.id.viewAnswer, 12);
        VIEWS_WITH_IDS.put(R.id.webView, 13);
        VIEWS_WITH_IDS.put(R.id.tvTitle1, 14);
        VIEWS_WITH_IDS.put(R.id.veilRecyclerView1, 15);
        VIEWS_WITH_IDS.put(R.id.tvTitle2, 16);
        VIEWS_WITH_IDS.put(R.id.veilRecyclerView2, 17);
        VIEWS_WITH_IDS.put(R.id.veilRecyclerView3, 18);
    }

    public DetailTutorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    // bindings holds the mapped views, indexed as in INCLUDES and VIEWS_WITH_IDS
    private DetailTutorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order rather than slot order; slot 1 is
        // the included toolbar and is cast to ToolbarDetailBinding.
        super(bindingComponent, root, (View) bindings[2], (SwipeRefreshLayout) bindings[3],
                (ToolbarDetailBinding) bindings[1], (TextView) bindings[9], (TextView) bindings[14],
                (TextView) bindings[16], (RecyclerView) bindings[15], (RecyclerView) bindings[17],
                (RecyclerView) bindings[18], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[0], (View) bindings[11], (ConstraintLayout) bindings[6],
                (WebView) bindings[13]);
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            // Making this binding the toolbar's parent routes the toolbar's rebind requests
            // through this binding.
            setContainedBinding(binding);
        }

        // mapBindings has already read the tags, so clearing footerLayout's tag does not change
        // the mapped slots.
        this.footerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is asked only when this binding's own flag is 0, and the lock is released
        // before that call.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn lets the toolbar run its own pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
