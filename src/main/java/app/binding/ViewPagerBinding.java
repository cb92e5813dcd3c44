/*
 * Holds an indicator, a container view, an included ToolbarDetailBinding, the root layout and a
 * ViewPager2 as final fields set once by a concrete subclass, and inflate builds the binding from
 * R.layout.activity_edit_profile.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ViewPagerBinding extends BaseBinding {
    public final MagicIndicator indicator;
    public final View viewContainer;
    public final ToolbarDetailBinding toolbar;
    public final ConstraintLayout layoutRoot;
    public final ViewPager2 viewPager;

    public ViewPagerBinding(Object datBinding, View root, MagicIndicator indicator,
                            View viewContainer, ToolbarDetailBinding toolbar, ConstraintLayout layoutRoot,
                            ViewPager2 viewPager) {
        super(datBinding, root, 1);
        this.indicator = indicator;
        this.viewContainer = viewContainer;
        this.toolbar = toolbar;
        this.layoutRoot = layoutRoot;
        this.viewPager = viewPager;
    }

    public static final int NO_FLAGS = 0;

    public static ViewPagerBinding inflate(LayoutInflater inflater) {
        // A null parent and attachToParent false leave attaching the root to the caller. The
        // result is cast to ViewPagerBinding, which throws ClassCastException if the layout's
        // binding is of another type.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_edit_profile, null, false, null);
    }
}
