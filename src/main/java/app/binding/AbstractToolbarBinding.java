/*
 * Pairs an optional included toolbar binding with a constraint-layout root; the constructor stores
 * both for a subclass that has already located them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends BaseBinding {
    /**
     * May be null, so callers must check it before reaching the toolbar's views.
     */
    @Nullable
    public final ToolbarDetailBinding toolbar;
    @NonNull
    public final ConstraintLayout layoutRoot;

    public AbstractToolbarBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            @Nullable ToolbarDetailBinding toolbar,
            @NonNull ConstraintLayout layoutRoot) {
        super(_bindingComponent, _root, 1);
        this.toolbar = toolbar;
        this.layoutRoot = layoutRoot;
    }
}
