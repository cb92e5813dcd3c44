package com.pelsara.mogi.feature.penjualan

import android.content.Intent
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity

/**
 * Opens receipt preview activity.
 * Launches the receipt preview screen for the given transaction.
 */
class OpenReceiptPreviewRunnable(
    private val fragment: PenjualanTabFragment,
    private val receiptId: String
) : Runnable {
    override fun run() {
        fragment.hideLoading()
        val idToko = fragment.currentTransaction.idToko
        val idTrx = fragment.currentTransaction.idTrx
        // Without a transaction id the default store id is used
        val idToko1 = if ((idTrx ?: "").isEmpty()) fragment.defaultTokoId else idToko
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                ReceiptPreviewActivity::class.java
            ).apply {
                // The idTrx extra carries receiptId; the current transaction's idTrx only chooses
                // the store id.
                putExtra("idTrx", receiptId)
                putExtra("idToko", idToko1)
            })
        // Runs after the activity start is requested; a null homeMainInterface skips showing its
        // bottom bar again.
        fragment.handleSessionTimeout()
        fragment.homeMainInterface?.setBottomBarVisible(false)
    }
}
