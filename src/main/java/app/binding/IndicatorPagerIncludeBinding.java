/*
 * Same shape as the indicator-and-pager holder, but with an included ToolbarDetailBinding where
 * that one has a spinner. inflate passes the layout resource to inflateInternal with no parent,
 * and the getters give the screen's own names for the stored views. getBtnChangeToko and
 * getSelectToko return the same root layout, so a click listener set through one replaces a
 * listener set through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerIncludeBinding extends BaseBinding {

    public static final int DEFAULT_ID = 0;

    public final View divider;
    public final ToolbarDetailBinding include;

    public final ConstraintLayout root;
    public final MagicIndicator indicator;

    public final ConstraintLayout layout;
    public final ImageView ivImage;
    public final ViewPager2 pager;
    public final TextView tvTitle;

    public IndicatorPagerIncludeBinding(final Object obj, final View view, final ConstraintLayout root, final ImageView ivImage, final MagicIndicator indicator, final View divider,
                                        final ToolbarDetailBinding include, final TextView tvTitle, final ConstraintLayout layout, final ViewPager2 pager) {
        // Passes 1 to the base constructor, where the bindings here without an included toolbar
        // pass 0.
        super(obj, view, 1);
        this.root = root;
        this.ivImage = ivImage;
        this.indicator = indicator;
        this.divider = divider;
        this.include = include;
        this.tvTitle = tvTitle;
        this.layout = layout;
        this.pager = pager;
    }

    public static IndicatorPagerIncludeBinding inflate(LayoutInflater inflater) {
        // Nothing is attached to a parent, so the caller must place the returned binding's root
        // itself.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_product, null, false, null);
    }

    /** The included toolbar. */
    public ToolbarDetailBinding getToolbar() {
        return include;
    }

    /** The store header (formToko); a tap on it changes the store. */
    public ConstraintLayout getBtnChangeToko() {
        return root;
    }

    public ConstraintLayout getSelectToko() {
        return root;
    }

    /** The whole screen below the toolbar. */
    public ConstraintLayout getViewData() {
        return layout;
    }

    public ViewPager2 getViewPager() {
        return pager;
    }
}
