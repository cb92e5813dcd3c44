/*
 * Exposes a list screen's RecyclerView, its included toolbar binding and its root layout as final
 * fields, each set once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithToolbarBinding extends BaseBinding {

    public final RecyclerView tokoRecyclerView;
    public final ToolbarDetailBinding toolbar;
    public final ConstraintLayout rootLayout;

    public ListWithToolbarBinding(Object bindingComponent, View view, RecyclerView tokoRecyclerView, ToolbarDetailBinding toolbar, ConstraintLayout rootLayout) {
        // Passes 1 as the base constructor's third argument, whereas the other abstract bindings
        // in this package pass 0.
        super(bindingComponent, view, 1);
        this.tokoRecyclerView = tokoRecyclerView;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }

    public static final int BINDING_INDEX = 0;


}
