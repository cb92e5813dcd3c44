/*
 * When run, sets the fragment's isLoading to false, deferring that reset.
 */
package com.pelsara.mogi.feature.penjualan

class ResetFlagRunnable(fragment: PenjualanAddFragment) : Runnable {
    private val fragment: PenjualanAddFragment = fragment

    override fun run() {
        fragment.isLoading = false
    }
}
