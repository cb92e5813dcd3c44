/*
 * Performs one sale submission using the session, store, products and category the fragment holds
 * at run time.
 */
package com.pelsara.mogi.feature.penjualan

/**
 * Submit sale operation.
 */
class SubmitSaleCopyRunnable(private val fragment: PenjualanTabFragment) :
    Runnable {
    override fun run() {
        // A null idToko becomes an empty string before the call.
        fragment.submitSale(
            fragment.getSessionId(),
            fragment.currentPenjualan.idToko ?: "",
            fragment.productList,
            fragment.selectedCategory.idKategori.toString()
        )
    }
}
