/*
 * Abstract holder for the activity_device_terhubung layout. It stores a View in emptyView, a
 * SwipeRefreshLayout, a RecyclerView, a root ConstraintLayout and a ToolbarDetailBinding include
 * in emptyBinding, and passes 1 to the BaseBinding constructor. inflate() is the static way to
 * build it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding3 extends BaseBinding {

    public static final int FLAG_NONE = 0;

    public final ToolbarDetailBinding emptyBinding;
    public final View emptyView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;

    /**
     * view2 goes to emptyView and the ToolbarDetailBinding to emptyBinding, not to a toolbar-named
     * field.
     */
    public RefreshListBinding3(Object obj, View view, View view2, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, ToolbarDetailBinding toolbarDetailBinding, ConstraintLayout constraintLayout) {
        super(obj, view, 1);
        this.emptyView = view2;
        this.refreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyBinding = toolbarDetailBinding;
        this.rootLayout = constraintLayout;
    }

    public static RefreshListBinding3 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_device_terhubung, null, false, null);
    }
}
