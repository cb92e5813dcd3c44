package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for the list item bindings, built from only a component and a root view.
 */
public abstract class ItemBindingBase extends ViewDataBinding {


    public ItemBindingBase(Object component, View root) {
        super(root, 0, component);
    }


}
