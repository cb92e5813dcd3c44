/*
 * Binds an onboarding layout with two images, a looping view pager and its page indicator onto the
 * BannerBinding base. The constructor gets a five-slot array from mapBindings. It hands the pager
 * (slot 3), the indicator (slot 4) and the slot-0 ConstraintLayout to the superclass, passing null
 * for the other three parameters. It then clears the tag on the inherited contentLayout, registers
 * itself on the view and calls invalidateAll. The flag word goes to 1 there and back to 0 in
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.pelsara.mogi.R;

public final class OnboardingBinding2 extends BannerBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.ivTop, 1);
        sViewIds.put(R.id.ivLogo, 2);
        sViewIds.put(R.id.loopingViewPager, 3);
        sViewIds.put(R.id.pageIndicator, 4);
    }

    /**
     * Starts at -1, but invalidateAll at the end of the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public OnboardingBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewIds));
    }

    private OnboardingBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, null, (LoopingViewPager) bindings[3], (CustomShapePagerIndicator) bindings[4], null, (ConstraintLayout) bindings[0],
                null);

        AppCompatImageView iv0 = (AppCompatImageView) bindings[2];
        ImageView iv1 = (ImageView) bindings[1];
        LoopingViewPager vp = (LoopingViewPager) bindings[3];
        CustomShapePagerIndicator psindicator = (CustomShapePagerIndicator) bindings[4];
        ConstraintLayout cl1 = (ConstraintLayout) bindings[0];
        contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
