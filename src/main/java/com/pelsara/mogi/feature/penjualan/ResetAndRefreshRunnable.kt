package com.pelsara.mogi.feature.penjualan

/**
 * Hides the loading state, then calls handleSessionTimeout.
 */
class ResetAndRefreshRunnable(private val fragment: PenjualanTabFragment) : Runnable {
    override fun run() {
        // Loading is always hidden before session timeout handling runs.
        fragment.hideLoading()
        fragment.handleSessionTimeout()
    }
}
