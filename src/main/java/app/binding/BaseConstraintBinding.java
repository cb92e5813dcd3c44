/*
 * Abstract binding base that stores one ConstraintLayout as container and hands the data object,
 * root view and 0 to the BaseBinding constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseConstraintBinding extends BaseBinding {

    public final ConstraintLayout container;

    public BaseConstraintBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.container = constraintLayout;
    }
}
