/*
 * Holds typed references to an avatar image and two text views of one inflated layout, set once by
 * a subclass's constructor and exposed as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding extends BaseBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final android.widget.TextView nameLabel;
    @NonNull
    public final android.widget.TextView subtitleLabel;

    public static final int bindingFlag = 0;

    public AvatarBinding(
            Object dataBindingComponent,
            View root,
            de.hdodenhof.circleimageview.CircleImageView avatarView,
            android.widget.TextView nameLabel,
            android.widget.TextView subtitleLabel) {
        // Zero goes in as the base constructor's third argument; the fields are assigned only
        // after it returns.
        super(dataBindingComponent, root, bindingFlag);
        this.avatarView = avatarView;
        this.nameLabel = nameLabel;
        this.subtitleLabel = subtitleLabel;
    }


}
