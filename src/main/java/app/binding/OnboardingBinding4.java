/*
 * Binds a layout holding a LoopingViewPager, a page indicator and an ImageView. The public
 * constructor maps the views into a four-slot array, and the private one casts each slot to the
 * type its superclass expects. The dirty-flag methods only track whether a rebind is pending.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.pelsara.mogi.R;

public final class OnboardingBinding4 extends OnboardingBinding3  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loopingViewPager, 1);
        sViewsWithIds.put(R.id.pageIndicator, 2);
        // Slot 0 is left for the root ConstraintLayout, so the count passed to mapBindings is 4,
        // one more than the largest index here.
        sViewsWithIds.put(R.id.ivSkip, 3);
    }
    
    /**
     * All bits set until the constructor's call to invalidateAll() replaces the value with 0x1.
     */
    public long mDirtyFlags = -1L;

    public OnboardingBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private OnboardingBinding4(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
             Object[] bindings) {
        // Slots must agree with sViewsWithIds: 3 is ivSkip, 1 the pager and 2 the indicator. A
        // mismatched slot fails its cast at run time.
        super(bindingComponent, root, (ImageView) bindings[3]
                ,(LoopingViewPager) bindings[1]
                ,(CustomShapePagerIndicator) bindings[2]
                ,(ConstraintLayout) bindings[0]
            );
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Marks all bindings as dirty.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * @return true while any binding is dirty.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Clears the dirty flags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole of the work, so hasPendingBindings() returns false
            // until invalidateAll() runs again.
            mDirtyFlags = 0L;
        }
    }
}
