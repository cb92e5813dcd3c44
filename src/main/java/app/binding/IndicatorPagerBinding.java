/*
 * Abstract holder for a screen with a titled header, an image, a spinner, a tab indicator, a
 * divider and a ViewPager2, keeping each view in a final field set by the constructor. Subclasses
 * supply the views, and this class adds nothing beyond storing them and passing 0 to the base
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerBinding extends BaseBinding {

    public static final int DEFAULT_ID = 0;

    public final View divider;
    public final ConstraintLayout root;
    public final MagicIndicator indicator;

    public final AppCompatSpinner spinner;

    public final ConstraintLayout layout;
    public final ImageView ivImage;
    public final ViewPager2 pager;
    public final TextView tvTitle;

    /**
     * The parameter order differs from the field order (root, ivImage, indicator, divider,
     * spinner, tvTitle, layout, pager), and subclasses must pass views in this sequence.
     */
    public IndicatorPagerBinding(final Object obj, final View view, final ConstraintLayout root, final ImageView ivImage, final MagicIndicator indicator, final View divider, final AppCompatSpinner spinner, final TextView tvTitle, final ConstraintLayout layout, final ViewPager2 pager) {
        super(obj, view, 0);
        this.root = root;
        this.ivImage = ivImage;
        this.indicator = indicator;
        this.divider = divider;
        this.spinner = spinner;
        this.tvTitle = tvTitle;
        this.layout = layout;
        this.pager = pager;
    }
}
