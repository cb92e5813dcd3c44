/*
 * Runs after a stock-list result and lifts the veil. It shows the no-stock message only when the
 * adapter has no items.
 */
package stock

import android.view.View
import com.pelsara.mogi.R

class ShowEmptyStateRunnable(private val fragment: StockFragment) : Runnable {
    override fun run() {
        fragment.binding.rvList.unVeil()

        // A null adapter makes this test false, so the empty view is hidden.
        if (fragment.adapter?.itemCount == 0) {
            fragment.binding.llEmptyView.layoutEmpty.visibility = View.VISIBLE
            fragment.binding.llEmptyView.tvMessage.text = fragment.getString(R.string.warn_no_stok)
        } else {
            fragment.binding.llEmptyView.layoutEmpty.visibility = View.GONE
        }
    }
}
