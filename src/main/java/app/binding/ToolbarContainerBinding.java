/*
 * Holds a root ConstraintLayout and the binding of an included loading row layout, both set once
 * by a subclass's constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends BaseBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final app.binding.TextRowBinding loadingInclude;

    public ToolbarContainerBinding(
            Object dataBindingComponent,
            View root,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull app.binding.TextRowBinding loadingInclude) {
        // Like the other binding with an included layout, it passes 1 as localFieldCount; fields
        // are set after the base constructor returns.
        super(dataBindingComponent, root, /* localFieldCount= */ 1);
        this.rootLayout = rootLayout;
        this.loadingInclude = loadingInclude;
    }


}
