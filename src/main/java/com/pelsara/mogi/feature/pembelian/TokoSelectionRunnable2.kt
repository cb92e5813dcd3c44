/*
 * Reloads the product list using the fragment's token, selected toko, search query and category,
 * sending an empty toko id when idToko is null.
 */
package com.pelsara.mogi.feature.pembelian

class TokoSelectionRunnable2(private val fragment: PembelianTabFragment) : Runnable {
    override fun run() {
        PembelianTabFragment.forwardLoadProductList(
            fragment,
            fragment.token,
            fragment.selectDataToko.idToko ?: "",
            fragment.searchQuery,
            fragment.selectedKategori.idKategori.toString()
        )
    }

}
