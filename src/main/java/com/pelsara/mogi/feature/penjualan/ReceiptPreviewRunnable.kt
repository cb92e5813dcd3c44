/*
 * When run, opens ReceiptPreviewActivity for one transaction and store, then runs the fragment's
 * session-timeout handling and deactivates the home interface.
 */
package com.pelsara.mogi.feature.penjualan

import android.content.Intent
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity

class ReceiptPreviewRunnable(fragment: PenjualanAddFragment, idTrx: String) : Runnable {
    private val fragment: PenjualanAddFragment = fragment

    private val idTrx: String = idTrx

    override fun run() {
        // An empty idTokoSelected picks idToko2, and any non-empty selection picks trx.idToko
        // instead.
        val idToko =
            if (fragment.idTokoSelected.isEmpty()) fragment.idToko2 else fragment.trx.idToko
        val intent = Intent(fragment.requireContext(), ReceiptPreviewActivity::class.java)
        intent.putExtra("idTrx", idTrx)
        intent.putExtra("idToko", idToko)
        fragment.startActivity(intent)
        fragment.handleSessionTimeout()
        val interfaceHome = fragment.interfaceHome
        // When interfaceHome is null, only the activity launch and the timeout handling take
        // place.
        if (interfaceHome != null) {
            interfaceHome.setActive(false)
        }
    }
}
