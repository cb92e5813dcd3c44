/*
 * Calls submitSale, then submitSaleSimple, on the fragment, with every argument read from the
 * fragment when the runnable runs.
 */
package com.pelsara.mogi.feature.penjualan

/**
 * Submits the sale, then calls submitSaleSimple.
 */
class SubmitSaleAndPrintRunnable(private val fragment: PenjualanTabFragment) :
    Runnable {
    override fun run() {

        // A null store id is replaced by an empty string; the category id is passed as a string.
        fragment.submitSale(
            fragment.getSessionId(),
            fragment.currentPenjualan.idToko ?: "",
            fragment.productList,
            fragment.selectedCategory.idKategori.toString()
        )

        // Sends the same store id fallback, with a fresh getSessionId call.
        fragment.submitSaleSimple(fragment.getSessionId(), fragment.currentPenjualan.idToko ?: "")
    }
}
