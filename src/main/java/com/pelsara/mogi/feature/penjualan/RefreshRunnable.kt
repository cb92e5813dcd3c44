/*
 * Runs the fragment's handleSessionTimeout when executed, leaving it to whatever schedules this
 * runnable.
 */
package com.pelsara.mogi.feature.penjualan

class RefreshRunnable(fragment: PenjualanAddFragment) : Runnable {
    private val fragment: PenjualanAddFragment = fragment

    override fun run() {
        fragment.handleSessionTimeout()
    }
}
