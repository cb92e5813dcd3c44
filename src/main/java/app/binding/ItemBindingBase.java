/*
 * Base for item bindings that pass only the component and root to BaseBinding, with 0 as the third
 * argument.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends BaseBinding {


    public ItemBindingBase(Object component, View root) {
        super(component, root, 0);
    }


}
