/*
 * Binds a web view screen of five views, including an included toolbar_detail layout with its own
 * binding that it links as a child. invalidateAll, hasPendingBindings and executeBindings each act
 * on mDirtyFlags and then forward to that toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

public final class WebViewDetailBinding extends WebViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, the toolbar include 1, and the ids below 2 to 4, e.g. R.id.webView
        // in slot 3 becomes the WebView argument.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_detail"},
                new int[] {1},
                new int[] {R.layout.toolbar_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pos, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.viewEmpty, 4);
    }

    public long mDirtyFlags = -1L;
    public WebViewDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[2],
                (ToolbarDetailBinding) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.webkit.WebView) bindings[3]);
        // Makes the toolbar's rebind requests go through this binding, which executeBindings then
        // serves by calling executeBindingsOn(toolbar).
        setContainedBinding(this.toolbar);

        this.bottomBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidated together so one rebind refreshes both bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

}
