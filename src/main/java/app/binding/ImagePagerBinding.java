/*
 * Holds typed references to the views of a layout built around a LoopingViewPager and its
 * CustomShapePagerIndicator. It also covers buttons, two edit fields, three icons, an image view,
 * text views, and header and footer ConstraintLayouts. The abstract constructor stores each view
 * it receives in a final field, and inflate creates an instance from the layout through
 * inflateInternal. Callers reach the views by reading the public fields, and no state is shared
 * beyond them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

public abstract class ImagePagerBinding extends BaseBinding {

    public static final int layoutVersion  = 0;
    /**
     * primaryButton and secondaryButton are plain Button while actionButton is an AppCompatButton,
     * so whoever builds this binding must pass views of exactly these types.
     */
    public final Button primaryButton;
    public final Button secondaryButton;
    public final AppCompatButton actionButton;
    public final AppCompatEditText editFirst;
    public final AppCompatEditText editSecond;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final ImageView imageView;
    /**
     * pager and pagerIndicator come from the looping view pager library; this class only stores
     * them and does not connect the indicator to the pager.
     */
    public final LoopingViewPager pager;
    public final CustomShapePagerIndicator pagerIndicator;
    public final ConstraintLayout headerLayout;
    public final AppCompatTextView headerText;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final AppCompatTextView footerText;
    public final ConstraintLayout footerLayout;

    public ImagePagerBinding(Object dataBindingComponent,
                             View root,
                             Button primaryButton,
                             Button secondaryButton,
                             AppCompatButton actionButton,
                             AppCompatEditText editFirst,
                             AppCompatEditText editSecond,
                             AppCompatImageView iconFirst,
                             AppCompatImageView iconSecond,
                             AppCompatImageView iconThird,
                             ImageView imageView,
                             LoopingViewPager pager,
                             CustomShapePagerIndicator pagerIndicator,
                             ConstraintLayout headerLayout,
                             AppCompatTextView headerText,
                             TextView labelFirst,
                             TextView labelSecond,
                             AppCompatTextView footerText,
                             ConstraintLayout footerLayout
    ) {
        // layoutVersion, which is 0, is passed as the superclass's third argument.
        super(dataBindingComponent, root, layoutVersion);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.imageView = imageView;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

    public static ImagePagerBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent, false for attaching and null as the last argument; the
        // result is returned without a cast, so inflateInternal's return type must fit
        // ImagePagerBinding.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_login_tab, null, false, null);
    }
}
