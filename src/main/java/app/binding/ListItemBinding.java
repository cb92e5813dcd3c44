/*
 * Holds the views of a list row (an icon, a photo, four text labels and the root layout) as final
 * fields that a concrete subclass supplies once through the constructor, with no model variable or
 * binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends BaseBinding {
    public final AppCompatImageView ivIcon;
    public final ImageView ivPhoto;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvTime;
    public final TextView tvCount;
    public final ConstraintLayout layoutRoot;

    /**
     * Each argument is stored as given, so a null passed for a view leaves that field null for the
     * binding's lifetime.
     */
    public ListItemBinding(Object datBinding, View root, AppCompatImageView ivIcon, ImageView ivPhoto,
                           TextView tvTitle, TextView tvSubtitle, TextView tvTime, TextView tvCount,
                           ConstraintLayout layoutRoot) {
        super(datBinding, root, 0);
        this.ivIcon = ivIcon;
        this.ivPhoto = ivPhoto;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvCount = tvCount;
        this.layoutRoot = layoutRoot;
    }

    public static final int NO_FLAGS = 0;
}
