/*
 * Refreshes page transactions, then closes the detail pane on tablet layouts, or otherwise the
 * page itself.
 */
package com.pelsara.mogi.feature.pembelian

class RefreshStateRunnable(private val fragment: PembelianTabFragment) : Runnable {
    override fun run() {
        fragment.refreshPageTransactions()
        if (fragment.isTabletLayout()) {
            fragment.getHomeInterface()?.closeDetailPage()
        } else {
            fragment.closePage()
        }
    }
}
