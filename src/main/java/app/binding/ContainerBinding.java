/*
 * Abstract holder that keeps one ConstraintLayout reference beside the root view passed to
 * BaseBinding, with 0 as BaseBinding's third argument.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends BaseBinding {
    @NonNull
    public final ConstraintLayout root;

    public ContainerBinding(@Nullable Object bindingComponent, @NonNull View view
        , ConstraintLayout root) {
            super(bindingComponent, view, 0);
        this.root = root;
    }

}
