package app.graph

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import purchasereport.PurchaseReportFragment

/** The purchase report's pull to refresh: reloads its first page. */
class RefreshListener(private val fragment: PurchaseReportFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.dispatchRefresh()
    }
}
