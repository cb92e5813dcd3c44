/*
 * Abstract holder for a toolbar menu layout: it stores two ImageViews, a TextView and the root
 * ConstraintLayout, and passes 0 to the BaseBinding constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarMenuBinding extends BaseBinding {

    public final ImageView leftIcon;
    public final TextView labelView;
    public final ConstraintLayout rootLayout;
    public final ImageView rightIcon;

    /**
     * The first ImageView becomes leftIcon and the second rightIcon.
     */
    public ToolbarMenuBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.labelView = textView;
        this.rootLayout = constraintLayout;
    }
}
