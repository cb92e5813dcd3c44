/*
 * Serves two roles from one (routeId, target) pair: a swipe-refresh callback that routes to one of
 * three static refresh handlers, and a Task whose run passes the target on as a Runnable.
 */
package app.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.deviceconnected.DeviceConnectedFragment;
import com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment;
import com.pelsara.mogi.feature.setting_toko.product.ProductAssignFragment;
import task.Task;

/**
 * Swipe-refresh listener that forwards to a static handler of the target chosen by routeId;
 * as a task it hands the target to {@link BaseBindingFragment#runOnMainThread}.
 */
public final class RefreshDispatcher implements Task, SwipeRefreshLayout.OnRefreshListener {
    public final int routeId;
    public final Object target;

    public RefreshDispatcher(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // There is no case 0, so ids 0, 3 and any other unlisted value all reach the
        // ProductAssignFragment handler.
        switch (routeId) {
            case 1:
                DashboardPenjualanFragment.handleRefresh((DashboardPenjualanFragment) target);
                break;
            case 2:
                DeviceConnectedFragment.onRefresh((DeviceConnectedFragment) target);
                break;
            default:
                ProductAssignFragment.onRefresh((ProductAssignFragment) target);
                break;
        }
    }

    @Override
    public void run() {
        // Ignores routeId; the target must be a Runnable or this throws ClassCastException.
        BaseBindingFragment.runOnMainThread((Runnable) target);
    }
}
