/*
 * Gives a form screen typed access to its seventeen views: three buttons, three text inputs, five
 * image and icon views, four text labels and two constraint layouts. A subclass supplies the views
 * through the constructor, and callers get an instance from inflate, which builds the
 * activity_add_toko layout without a parent. The class holds no model or listener state; reading
 * inputs and reacting to clicks is left to whoever owns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileFormBinding extends BaseBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    /**
     * Declared as a plain Button, unlike the two AppCompatButton fields, so only Button methods
     * are available on it without a cast.
     */
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton deleteButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText emailInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText phoneInput;
    @NonNull
    public final android.widget.ImageView photoView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cameraIcon;
    /**
     * Separate from photoView; both are image views of the layout, and each must be updated on its
     * own.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    /**
     * Zero, passed as the base constructor's third argument; the bindings that wrap an included
     * layout pass 1 there.
     */
    public static final int bindingFlag = 0;

    public ProfileFormBinding(
            Object dataBindingComponent,
            View root,
            androidx.appcompat.widget.AppCompatButton saveButton,
            android.widget.Button cancelButton,
            androidx.appcompat.widget.AppCompatButton deleteButton,
            androidx.appcompat.widget.AppCompatEditText nameInput,
            androidx.appcompat.widget.AppCompatEditText emailInput,
            androidx.appcompat.widget.AppCompatEditText phoneInput,
            android.widget.ImageView photoView,
            androidx.appcompat.widget.AppCompatImageView backIcon,
            androidx.appcompat.widget.AppCompatImageView closeIcon,
            androidx.appcompat.widget.AppCompatImageView cameraIcon,
            de.hdodenhof.circleimageview.CircleImageView avatarView,
            androidx.constraintlayout.widget.ConstraintLayout formLayout,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatTextView hintText,
            android.widget.TextView errorText,
            androidx.constraintlayout.widget.ConstraintLayout footerLayout) {
        // Java requires the base constructor first; the seventeen views are then stored once each,
        // in parameter order, and the final fields cannot be reassigned afterwards.
        super(dataBindingComponent, root, bindingFlag);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.photoView = photoView;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.cameraIcon = cameraIcon;
        this.avatarView = avatarView;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerLayout = footerLayout;
    }

    public static ProfileFormBinding inflate(LayoutInflater inflater) {
        // Passes no parent and attach false, so the returned root is detached and the caller
        // decides where it goes; no binding component is supplied.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_add_toko, null, false, null);
    }
}
