/*
 * Runnable that calls the fragment's scheduleTotalsRefresh when run.
 */
package com.pelsara.mogi.feature.pembelian

class ScheduledRefreshRunnable(private val fragment: PembelianTabFragment) : Runnable {
    override fun run() {
        fragment.scheduleTotalsRefresh()
    }
}
