/*
 * Abstract binding for the fragment_tutor layout. Its background image, looping pager, pager
 * indicator and root layout are final fields, assigned once in the constructor. inflate() builds
 * an instance through inflateInternal() with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

public abstract class OnboardingBinding3 extends BaseBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView bgImage;

    public final LoopingViewPager viewPager;

	public final CustomShapePagerIndicator pagerIndicator;

    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

	public OnboardingBinding3(Object bindingComponent, View root,
        ImageView bgImage,
        LoopingViewPager viewPager,
		CustomShapePagerIndicator pagerIndicator,
        ConstraintLayout rootLayout){
	    super(bindingComponent, root, 0);

    this.bgImage = bgImage;
    this.viewPager = viewPager;
	this.pagerIndicator = pagerIndicator;
    this.rootLayout = rootLayout;
	}

    public static OnboardingBinding3 inflate(LayoutInflater inflater) {
        // Passes a null parent and false for attaching, so this call adds the inflated views to no
        // hierarchy.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_tutor, null, false, null);
    }
}
