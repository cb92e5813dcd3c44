/*
 * Abstract holder for the activity_product_category_add layout. It keeps four buttons, an input,
 * an avatar, a divider, a list, two text views, two constraint layouts and an included
 * ToolbarDetailBinding, each stored once in a final field. Three getters expose the toolbar, the
 * footer layout and the input under other names. inflate() builds the binding without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends BaseBinding {

    public final CircleImageView avatar;

    public final ConstraintLayout container;

    public final AppCompatButton fourthButton;

    public final ConstraintLayout footer;

    public final View divider;

    public final TextView infoText;

    public final AppCompatEditText inputField;

    public final RecyclerView recyclerView;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final AppCompatTextView titleText;

    public final ToolbarDetailBinding toolbarInclude;

    public final AppCompatButton thirdButton;

    /**
     * Thirteen views are taken by position. The two ConstraintLayouts come last, container before
     * footer, so swapping them changes what getViewParent() returns.
     */
    public ProfileBinding(Object _bindingComponent, View _root,
            AppCompatButton button,
            AppCompatButton button2,
            AppCompatButton button3,
            AppCompatButton fourthButton,
            AppCompatEditText input,
            CircleImageView avatar,
            View divider,
            RecyclerView recyclerView,
            ToolbarDetailBinding cmToolbar,
            AppCompatTextView titleText,
            TextView infoText,
            ConstraintLayout container,
            ConstraintLayout footer) {
        // 1, matching the other bindings here that include a child binding.
        super(_bindingComponent, _root, 1);
        // The first three button parameters are renamed when stored: button becomes primaryButton,
        // button2 becomes secondaryButton and button3 becomes thirdButton. fourthButton keeps its
        // name.
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.thirdButton = button3;
        this.fourthButton = fourthButton;
        this.inputField = input;
        this.avatar = avatar;
        this.divider = divider;
        this.recyclerView = recyclerView;
        // cmToolbar is stored as toolbarInclude, which getToolbar() returns.
        this.toolbarInclude = cmToolbar;
        this.titleText = titleText;
        this.infoText = infoText;
        this.container = container;
        this.footer = footer;
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_product_category_add, null, false, null);
    }

    public ToolbarDetailBinding getToolbar() {
        return toolbarInclude;
    }

    /** The screen's root. */
    public ConstraintLayout getViewParent() {
        // Returns footer, the last constructor argument. container is a separate field that no
        // getter here returns.
        return footer;
    }

    /** The category name input (etNamaProduct). */
    public AppCompatEditText getEtNamaProduct() {
        // Same object as the inputField field, which holds the constructor's input parameter.
        return inputField;
    }
}
