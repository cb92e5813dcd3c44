/*
 * Reloads the product list from the fragment's token, toko, search query and category, then
 * reloads that toko's products. A null idToko is sent as an empty string.
 */
package com.pelsara.mogi.feature.pembelian

class TokoUpdateRunnable(private val fragment: PembelianTabFragment) : Runnable {
    override fun run() {
        PembelianTabFragment.forwardLoadProductList(
            fragment,
            fragment.token,
            fragment.selectDataToko.idToko ?: "",
            fragment.searchQuery,
            fragment.selectedKategori.idKategori.toString()
        )
        fragment.forwardLoadProducts(fragment.token, fragment.selectDataToko.idToko ?: "")
    }

}
