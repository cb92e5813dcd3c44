/*
 * Robolectric tests of the purchase form on a large landscape screen, as set by the sw600dp
 * qualifier. One test builds a new purchase through the form and checks that stock rises. The
 * other reopens a saved draft and cancels it. Both start on menu entry 1 and reach
 * PembelianTabFragment through the list screen. They act on the form's includedFilter panel, then
 * wait until PembelianParentFragment is the last fragment again before checking the server.
 */
package com.pelsara.mogi.feature.pembelian

import com.pelsara.mogi.Homes
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.StoreFixture
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.laidOut
import com.pelsara.mogi.openMenu
import com.pelsara.mogi.tapRow
import com.pelsara.mogi.top
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw600dp-large-land")
class PembelianTabFragmentTest {
    @get:Rule val server = ServerRule()
    @get:Rule val homes = Homes()

    @Test
    fun aPurchaseMadeOnTheTabletFormRaisesTheStock() {
        val shop = StoreFixture(server)
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 1)
        home.top<PembelianParentFragment>().childFragmentManager.fragments.filterIsInstance<PembelianFragment>().first()
            .getBinding().fab.performClick()
        server.idle(3000)
        val form = home.top<PembelianTabFragment>()
        // The product row is found by name in the form's searchResults, so the test does not
        // depend on where the search puts it.
        val row = form.searchResults.indexOfFirst { it.nmBarang == "Kopi Bubuk" }
        form.getBinding().veilRecyclerView.tapRow(row)
        form.getBinding().veilRecyclerView.tapRow(row)
        with(form.getBinding().includedFilter) {
            val line = laidOut(rvProduct).findViewHolderForAdapterPosition(0) as ProductPembelian2Adapter.ProductViewHolder
            // Four at 12,500 gives 4 × 12,500 = 50,000, the total expected below with the IDR
            // prefix and comma grouping.
            line.binding.etTotalProduct.setText("4")
            line.binding.etBuyProduct.setText("12500")
            // Selects the supplier at spinner position 1; the short idle lets posted updates run
            // before tvTotal is read.
            spinnerSupplier.setSelection(1)
            server.idle(1500)
            assertEquals("IDR 50,000", tvTotal.text.toString())
            btPay.performClick()
        }
        // The form counts as done once PembelianParentFragment is the last fragment again; the
        // assert below repeats the check so a timed-out wait fails with a class mismatch.
        server.idle(5000) { home.supportFragmentManager.fragments.lastOrNull() is PembelianParentFragment }
        assertEquals(PembelianParentFragment::class.java, home.supportFragmentManager.fragments.last().javaClass)
        // Buying 4 is expected to leave exactly 4 of the product in stock.
        assertEquals(4L, shop.stock("Kopi Bubuk"))
    }

    @Test
    fun aDraftOpenedAgainOnTheTabletIsCancelledWithoutStock() {
        val shop = StoreFixture(server)
        val draft = server.call("purchase-trx", mapOf("a" to "svPurchase", "idToko" to shop.toko, "idSupplier" to shop.supplier,
            "barang" to shop.lines(Triple("Gula Pasir", 3, 14000))), shop.token()).get("data").asString
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 1)
        val rows = home.top<PembelianParentFragment>().childFragmentManager.fragments.filterIsInstance<PembelianFragment>()
            .first().getBinding().veilList.getRecyclerView()
        // Only one draft exists, so the list must show exactly one row before row 0 is tapped.
        server.idle(3000) { rows.adapter!!.itemCount == 1 }
        rows.tapRow(0)
        server.idle(3000)
        val form = home.top<PembelianTabFragment>()
        assertEquals(listOf("Gula Pasir"), form.selectedProducts.map { it.nmBarang })
        with(form.getBinding().includedFilter) {
            // The draft total is 3 × 14,000 = 42,000.
            assertEquals("IDR 42,000", tvTotal.text.toString())
            btCancel.performClick()
        }
        server.idle(5000) { home.supportFragmentManager.fragments.lastOrNull() is PembelianParentFragment }
        assertEquals(PembelianParentFragment::class.java, home.supportFragmentManager.fragments.last().javaClass)
        // The test reads the status "3" list as the cancelled purchases: it must hold exactly the
        // draft, and a stock of 0 shows that cancelling the draft added nothing.
        val cancelled = server.call("purchase-trx", mapOf("a" to "getListPurchase", "status" to "3"), shop.token())
            .getAsJsonArray("data")
        assertEquals(listOf(draft), cancelled.map { it.asJsonObject.get("idPurch").asString })
        assertEquals(0L, shop.stock("Gula Pasir"))
    }
}
