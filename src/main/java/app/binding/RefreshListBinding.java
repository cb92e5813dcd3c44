/*
 * Abstract holder for a refreshable list screen from activity_notification. The constructor stores
 * a divider, a SwipeRefreshLayout, a RecyclerView, an included ToolbarDetailBinding and the root
 * ConstraintLayout once, each in a final field. inflate() builds it with no parent and no
 * attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends BaseBinding {

    public final ConstraintLayout container;

    public final View divider;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final ToolbarDetailBinding toolbarInclude;

    /**
     * Positional parameters: a subclass must pass the divider first and the container last.
     */
    public RefreshListBinding(Object _bindingComponent, View _root,
            View divider,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            ToolbarDetailBinding toolbarInclude,
            ConstraintLayout container) {
        // 1, like the other bindings here that include a child binding.
        super(_bindingComponent, _root, 1);
        this.divider = divider;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbarInclude = toolbarInclude;
        this.container = container;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater) {
        // Passes a null last argument, as every inflate() in these bindings does.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_notification, null, false, null);
    }
}
