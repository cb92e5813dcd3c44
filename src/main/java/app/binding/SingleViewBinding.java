/*
 * Wraps a layout whose one tracked view, content, is set once by the constructor, which passes 0
 * to the parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends BaseBinding {
    @NonNull
    public final View content;

    public SingleViewBinding(Object _bindingComponent, View _root, View content) {
        super(_bindingComponent, _root, 0);
        this.content = content;
    }
}
