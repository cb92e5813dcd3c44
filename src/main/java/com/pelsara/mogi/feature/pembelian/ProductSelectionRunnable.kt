/*
 * Rebuilds the product list after a selection. It signals the adapter to replace the first
 * `position` rows with selectedProducts.size rows, then flags matching search results as selected,
 * then reloads suppliers, the filtered product list and the products.
 */
package com.pelsara.mogi.feature.pembelian

class ProductSelectionRunnable(
    private val fragment: PembelianTabFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        fragment.adapter.notifyItemRangeRemoved(0, position)
        fragment.adapter.notifyItemRangeInserted(0, fragment.selectedProducts.size)
        // Each selected product marks only the first search result with the same idBarang; flags
        // already set are never cleared here.
        for (i in 0 until fragment.selectedProducts.size) {
            for (j in 0 until fragment.searchResults.size) {
                if (fragment.selectedProducts[i].idBarang == fragment.searchResults[j].idBarang) {
                    fragment.searchResults[j].isSelectedProduct = true
                    break
                }
            }
        }

        fragment.forwardLoadSuppliers(fragment.token)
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
