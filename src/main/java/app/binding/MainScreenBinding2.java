/*
 * Abstract holder for the main screen layout. The constructor stores eleven view references, two
 * of them the included TabMenuBinding and ToolbarMenuBinding, and passes 2 to the BaseBinding
 * constructor. inflate() is the static entry point that builds this binding from
 * activity_main_stock through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainScreenBinding2 extends BaseBinding {

    public static final int FLAG_NONE = 0;

    public final TabMenuBinding headerBinding;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout footerLayout;
    public final View dividerView;
    public final CoordinatorLayout coordinator;
    public final ImageView avatarImage;
    public final CircleImageView avatarView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final ToolbarMenuBinding toolbarBinding;
    public final ConstraintLayout contentLayout;

    /**
     * The three ConstraintLayout parameters land in rootLayout, contentLayout and footerLayout in
     * that order, and the trailing View in dividerView, so parameter order differs from field
     * order.
     */
    public MainScreenBinding2(Object obj, View view, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, ImageView imageView, CircleImageView circleImageView, RecyclerView recyclerView, TabMenuBinding tabMenuBinding, ToolbarMenuBinding toolbarMenuBinding, TextView textView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view2) {
        super(obj, view, 2);
        this.rootLayout = constraintLayout;
        this.coordinator = coordinatorLayout;
        this.avatarImage = imageView;
        this.avatarView = circleImageView;
        this.recyclerView = recyclerView;
        this.headerBinding = tabMenuBinding;
        this.toolbarBinding = toolbarMenuBinding;
        this.titleView = textView;
        this.contentLayout = constraintLayout2;
        this.footerLayout = constraintLayout3;
        this.dividerView = view2;
    }

    /** activity_main_stock: HomeMenuBinding on phones, MainActivityBinding from sw480dp. */
    public static MainScreenBinding2 inflate(LayoutInflater inflater) {
        // Passes a null parent, false and a final null to inflateInternal, so this overload takes
        // no parent view from the caller.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_main_stock, null, false, null);
    }
}
