/*
 * Robolectric test of the checkout on a large landscape screen, with 10% tax and 5% service set.
 * Tapping product tiles fills the cart panel, and the open button saves the cart as an open bill.
 * The bill's total and per-line quantities are then checked on the server. The till's laid-out
 * height and its category spinner entries are checked along the way.
 */
package com.pelsara.mogi.feature.penjualan

import app.ui.list.ProductSalesAdapter
import com.pelsara.mogi.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelsara.mogi.feature.setting_toko.row
import com.pelsara.mogi.feature.setting_toko.confirm

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw600dp-large-land")
class PenjualanTabFragmentTest {
    @get:Rule val server = ServerRule()

    @Test
    fun theTabletCheckoutSavesTheCartWithTaxAndServiceAsAnOpenBill() {
        val shop = Shop(server)
        shop.call("produk-tax", "saveTax", "idToko" to shop.idToko, "tax" to 10, "service" to 5)
        val (home, list) = openSales(server)

        list.binding.addButton.performClick()
        val till = home.top<PenjualanTabFragment>(server)
        val grid = till.binding.recyclerList
        server.idle(4000) { grid.adapter!!.itemCount == 2 }
        // The till fills the screen beside the home's menu panel; its category filter offers the store's categories.
        assertTrue(till.requireView().height > 0)
        val categories = till.binding.categorySpinner.adapter
        server.idle(3000) { categories.count == 2 }
        // The spinner's first item is "Semua Kategori", followed by the store's single category.
        assertEquals(listOf("Semua Kategori", "Minuman"), (0 until categories.count).map {
            (categories.getItem(it) as com.pelsara.mogi.model.DataProductKategoriModel).nmKategori })
        // Each tap on a tile adds one of it.
        grid.row(0).itemView.performClick()
        grid.row(1).itemView.performClick()
        grid.row(0).itemView.performClick()
        // Kopi Susu twice and Teh Manis once give a 38,000 subtotal, 3,800 tax and 1,900 service,
        // so the wait keys on the 43,700 total.
        server.idle(5000) { till.binding.searchBar.total.text.toString() == "Rp 43,700" }
        assertEquals("Rp 38,000", till.binding.searchBar.containerPrice.text.toString())
        assertEquals("Rp 3,800", till.binding.searchBar.tax.text.toString())
        assertEquals("Rp 1,900", till.binding.searchBar.service.text.toString())
        assertEquals("Rp 43,700", till.binding.searchBar.total.text.toString())
        val kopi = till.binding.searchBar.listProduct.row(0) as ProductSalesAdapter.ProductSalesViewHolder
        // priceInput of the first cart line shows 2, the Kopi Susu count from the two taps.
        assertEquals("2", kopi.binding.priceInput.text.toString())

        till.binding.searchBar.openButton.performClick()
        server.confirm()
        server.idle(4000) { shop.bills("1").isNotEmpty() }
        val bill = shop.bills("1").single()
        assertEquals(43700, bill.get("total").asInt)
        assertEquals("Kopi Susu, Teh Manis", bill.get("nmBarang").asString)
        // jml of each saved line, in the order Kopi Susu, Teh Manis.
        assertEquals(listOf(2, 1), bill.getAsJsonArray("barang").map { it.asJsonObject.get("jml").asInt })
    }
}
