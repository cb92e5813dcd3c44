/*
 * Holds references to the views of a main screen layout: root, coordinator, banner image, avatar,
 * list, title, content and footer layouts and a divider. It also holds two nested bindings for an
 * included header and toolbar. The constructor stores each in a final field, and the static
 * inflate() creates the binding from the layout without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainScreenBinding extends BaseBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final RecyclerView itemList;

    /**
     * An included layout arrives as its own binding object, so its views are reached through this
     * field's members rather than directly on this class.
     */
    @NonNull
    public final TabMenuBinding includedHeader;

    @NonNull
    public final ToolbarMenuBinding includedToolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    public MainScreenBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                             CoordinatorLayout coordinatorLayout, ImageView bannerImage,
                             CircleImageView avatarImage, RecyclerView itemList,
                             TabMenuBinding includedHeader, ToolbarMenuBinding includedToolbar,
                             TextView titleText, ConstraintLayout contentLayout,
                             ConstraintLayout footerLayout, View divider) {
        // Passes 2, matching the two included bindings kept in includedHeader and includedToolbar.
        // The bindings here with no includes pass 0.
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.bannerImage = bannerImage;
        this.avatarImage = avatarImage;
        this.itemList = itemList;
        this.includedHeader = includedHeader;
        this.includedToolbar = includedToolbar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // Uses a null parent, no attaching and a null binding component. The caller places the
        // returned root view itself.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_main_kasir, null, false, null);
    }
}
