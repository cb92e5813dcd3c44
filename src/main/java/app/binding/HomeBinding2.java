/*
 * Holds typed references to a screen's views, including a nested toolbar binding, a ViewPager2 and
 * a MagicIndicator, all set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class HomeBinding2 extends BaseBinding {

    public final CircleImageView avatarImage;
    public final MagicIndicator magicIndicator;
    public final View spacerView;
    public final ToolbarDetailBinding toolbarDetail;
    public final TextView titleText;
    public final ConstraintLayout bottomSheet;
    public final ConstraintLayout topBar;

    public final ViewPager2 viewPager;
    public static final int layoutId = 0;

    /**
     * Each argument lands in the field of the same name. toolbarDetail is itself a binding, so its
     * views are reached through it rather than directly. magicIndicator and viewPager are stored
     * separately and are not linked here, so any pairing of the indicator to the pages must be
     * done by code that uses this binding.
     */
    public HomeBinding2(Object bindingComponent, View root, CircleImageView avatarImage, MagicIndicator magicIndicator, View spacerView, ToolbarDetailBinding toolbarDetail, TextView titleText, ConstraintLayout bottomSheet, ConstraintLayout topBar, ViewPager2 viewPager) {
        super(bindingComponent, root, 1);
        this.avatarImage = avatarImage;
        this.magicIndicator = magicIndicator;
        this.spacerView = spacerView;
        this.toolbarDetail = toolbarDetail;
        this.titleText = titleText;
        this.bottomSheet = bottomSheet;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }
}
