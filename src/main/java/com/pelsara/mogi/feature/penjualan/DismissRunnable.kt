/*
 * Runs the fragment's handleSessionTimeout when executed, and holds a strong fragment reference
 * until then.
 */
package com.pelsara.mogi.feature.penjualan

class DismissRunnable(fragment: PenjualanAddFragment) : Runnable {
    private val fragment: PenjualanAddFragment = fragment

    override fun run() {
        fragment.handleSessionTimeout()
    }
}
