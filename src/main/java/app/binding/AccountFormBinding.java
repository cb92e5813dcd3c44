/*
 * Abstract view holder for a form screen that keeps final references to a button, an edit text,
 * two images, two text views and two constraint layouts. The constructor sets each reference once
 * from views a subclass supplies. The static inflate() builds the binding from the
 * activity_forgot_pass layout through the base class's inflateInternal(), with no parent and no
 * attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AccountFormBinding extends BaseBinding {

    public final AppCompatButton button;

    public final ConstraintLayout container;

    public final ConstraintLayout footer;

    public final AppCompatEditText input;

    public final AppCompatImageView imageLeft;

    public final AppCompatImageView imageRight;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Each view is stored by position, and this parameter order differs from the field declaration
     * order. A subclass must pass views in this order: button, input, images, container, texts,
     * footer.
     */
    public AccountFormBinding(Object _bindingComponent, View _root,
            AppCompatButton button,
            AppCompatEditText input,
            AppCompatImageView imageLeft,
            AppCompatImageView imageRight,
            ConstraintLayout container,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ConstraintLayout footer) {
        // Passes 0 to the base, as do the other bindings here that hold no included child binding.
        // The three that hold one pass 1.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.input = input;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footer = footer;
    }

    public static AccountFormBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_forgot_pass, null, false, null);
    }
}
