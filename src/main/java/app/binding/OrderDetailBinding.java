/*
 * Holds typed references to every view of a detail layout. These are two buttons, two images, a
 * list, a nested toolbar binding, eighteen AppCompatTextViews, one TextView and four
 * ConstraintLayouts. The constructor stores them once, and inflate builds the layout without a
 * parent. getViewData gives message-showing code the ConstraintLayout it should use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrderDetailBinding extends BaseBinding {

    public final AppCompatButton saveButton;

    public final AppCompatButton cancelButton;

    public final AppCompatImageView menuIcon;

    public final ImageView photoView;

    public final View topSpace;

    public final RecyclerView itemsList;

    public final ToolbarDetailBinding toolbarDetail;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView addressText;

    /**
     * dividerView is typed AppCompatTextView here, while fields with the same name in
     * FormScreenBinding and ArticleBinding2 are plain Views. Code shared between these bindings
     * therefore cannot treat the fields alike.
     */
    public final AppCompatTextView dividerView;

    public final AppCompatTextView discountText;

    public final AppCompatTextView totalText;

    public final AppCompatTextView phoneText;

    /**
     * statusText is the only text field declared as a plain TextView; every other text field is an
     * AppCompatTextView.
     */
    public final TextView statusText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView nameText;

    public final AppCompatTextView promoText;

    public final AppCompatTextView serviceText;

    public final AppCompatTextView screenTitle;

    public final AppCompatTextView codeText;

    public final AppCompatTextView countText;

    public final AppCompatTextView typeText;

    public final AppCompatTextView storeText;

    public final AppCompatTextView stateText;

    public final AppCompatTextView footerText;

    /**
     * viewContent and contentLayout are both ConstraintLayouts, and getViewData returns
     * contentLayout, not viewContent. The compiler cannot tell the two apart if they are mixed up.
     */
    public final ConstraintLayout viewContent;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout actionLayout;

    public static final int layoutId = 0;

    /**
     * All 30 views after root arrive by position, and 18 of them share the AppCompatTextView type.
     * A swapped pair among those compiles and silently wires text to the wrong field, so the call
     * must match this parameter order exactly.
     */
    public OrderDetailBinding(
            Object bindingComponent,
            View root,
            AppCompatButton saveButton,
            AppCompatButton cancelButton,
            AppCompatImageView menuIcon,
            ImageView photoView,
            View topSpace,
            RecyclerView itemsList,
            ToolbarDetailBinding toolbarDetail,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView addressText,
            AppCompatTextView dividerView,
            AppCompatTextView discountText,
            AppCompatTextView totalText,
            AppCompatTextView phoneText,
            TextView statusText,
            AppCompatTextView dateText,
            AppCompatTextView nameText,
            AppCompatTextView promoText,
            AppCompatTextView serviceText,
            AppCompatTextView screenTitle,
            AppCompatTextView codeText,
            AppCompatTextView countText,
            AppCompatTextView typeText,
            AppCompatTextView storeText,
            AppCompatTextView stateText,
            AppCompatTextView footerText,
            ConstraintLayout viewContent,
            ConstraintLayout contentLayout,
            ConstraintLayout footerLayout,
            ConstraintLayout actionLayout) {
        super(bindingComponent, root, 1);

        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.menuIcon = menuIcon;
        this.photoView = photoView;
        this.topSpace = topSpace;
        this.itemsList = itemsList;
        this.toolbarDetail = toolbarDetail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.addressText = addressText;
        this.dividerView = dividerView;
        this.discountText = discountText;
        this.totalText = totalText;
        this.phoneText = phoneText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.promoText = promoText;
        this.serviceText = serviceText;
        this.screenTitle = screenTitle;
        this.codeText = codeText;
        this.countText = countText;
        this.typeText = typeText;
        this.storeText = storeText;
        this.stateText = stateText;
        this.footerText = footerText;
        this.viewContent = viewContent;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
    }

    /**
     * With a null parent and false, the new root is left unattached for the caller to place.
     */
    public static OrderDetailBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_penjualan_detail, null, false, null);
    }

    /* The root, where the detail screen shows its messages */
    public ConstraintLayout getViewData() { return contentLayout; }
}
