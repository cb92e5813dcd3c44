/*
 * Binds an onboarding layout that has no binding expressions: the constructor fills six slots with
 * views found by tag and id, hands them to the base class and schedules a first rebind.
 * mDirtyFlags is the only state this class adds; invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelsara.mogi.R;

public final class OnboardingBinding extends BannerBinding  {

    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is reserved for
        // the root, so numbering starts at 1.
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.loopingViewPager, 2);
        sViewsWithIds.put(R.id.pageIndicator, 3);
        sViewsWithIds.put(R.id.tvSkip, 4);
        sViewsWithIds.put(R.id.btNext, 5);
    }

    public long mDirtyFlags = -1L;
    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the order the base constructor expects, e.g.
        // R.id.btNext was mapped to slot 5 and arrives as the first view argument, an
        // AppCompatButton.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[5],
                (com.asksira.loopingviewpager.LoopingViewPager) bindings[2], (com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator) bindings[3], (android.widget.TextView) bindings[4], null,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.footerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
