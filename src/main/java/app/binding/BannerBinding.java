/*
 * Holds final references to an onboarding screen's views: a looping pager with its custom-shape
 * indicator, a button, an empty-state text and two constraint layouts. Callers get an instance
 * from inflate, which inflates the layout with no parent, and then read the public fields
 * directly. The class is abstract, so a subclass maps the inflated views into these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

public abstract class BannerBinding extends BaseBinding {
    public static final int layoutId=0;

    public final AppCompatButton prevButton;

    public final LoopingViewPager bannerPager;

    public final CustomShapePagerIndicator pagerIndicator;

    public final TextView emptyText;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public BannerBinding(Object component, View root, AppCompatButton prevButton,
                         LoopingViewPager bannerPager, CustomShapePagerIndicator pagerIndicator,
                         TextView emptyText, ConstraintLayout contentLayout,
                         ConstraintLayout footerLayout) {
        // The third argument is 0 here, while the abstract holders in this package that carry an
        // included ToolbarDetailBinding pass 1.
        super(component, root, 0);

        this.prevButton = prevButton;
        this.bannerPager = bannerPager;
        this.pagerIndicator = pagerIndicator;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    public static BannerBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToParent is false, so the returned root is detached and the
        // caller must host it, for example through setContentView(binding.getRoot()).
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_onboarding, null, false, null);
    }
}
