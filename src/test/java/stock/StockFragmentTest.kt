/*
 * Robolectric tests that check the stock screens from start to finish. Each test builds a store
 * with StoreFixture and seeds it through server.call requests signed with the shop's token. It
 * then starts a home activity from the Homes rule, waits with server.idle and reads the items of
 * the RecyclerView adapters. The first and third tests use the same purchases: a finished purchase
 * of 5 Kopi Bubuk and a saved draft of 3 Gula Pasir. Only the finished purchase is expected to
 * count toward stock.
 */
package stock

import com.pelsara.mogi.Homes
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.StoreFixture
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.laidOut
import com.pelsara.mogi.openMenu
import com.pelsara.mogi.tapRow
import com.pelsara.mogi.top
import app.ui.list.StockProductAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.pelsara.mogi.feature.main.stock.MainStockActivity
import com.pelsara.mogi.feature.pembelian.PembelianFragment
import com.pelsara.mogi.feature.pembelian.PembelianParentFragment
import app.ui.list.PurchaseAdapter

@RunWith(RobolectricTestRunner::class)
class StockFragmentTest {
    @get:Rule val server = ServerRule()
    @get:Rule val homes = Homes()

    @Test
    fun finishedPurchasesRaiseTheStockAndCancelledOnesDoNot() {
        val shop = StoreFixture(server)
        // purchaseTrx records a finished purchase, so its 5 Kopi Bubuk are expected to appear
        // later as stock 5.
        server.call("purchase-trx", mapOf("a" to "purchaseTrx", "idToko" to shop.toko, "idSupplier" to shop.supplier,
            "barang" to shop.lines(Triple("Kopi Bubuk", 5, 12000))), shop.token())
        // svPurchase only saves a draft, and the draft's id comes back under data; the next call
        // cancels that id.
        val draft = server.call("purchase-trx", mapOf("a" to "svPurchase", "idToko" to shop.toko,
            "barang" to shop.lines(Triple("Gula Pasir", 3, 14000))), shop.token()).get("data").asString
        // The cancelled draft still leaves Gula Pasir in the list, with stock 0, which is why two
        // rows are awaited.
        server.call("purchase-trx", mapOf("a" to "cancelPurchase", "idPurch" to draft), shop.token())
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        // Menu entry 3 is expected to open StockFragment, because the next line takes that
        // fragment from the top.
        home.openMenu(server, 3)
        val list = home.top<StockFragment>().getBinding().rvList.getRecyclerView()
        // The condition makes the wait end only once both product rows have loaded; reading
        // earlier could see an empty adapter.
        server.idle(3000) { list.adapter!!.itemCount == 2 }
        val rows = (list.adapter as StockProductAdapter).items
        // stokToko is nullable, and the !! makes the test fail outright if the server leaves it
        // out.
        assertEquals(mapOf("Gula Pasir" to 0L, "Kopi Bubuk" to 5L), rows.associate { it.nmBarang to it.stokToko!!.toLong() })

        // The row is found by name because the test does not fix the order of the rows.
        list.tapRow(rows.indexOfFirst { it.nmBarang == "Kopi Bubuk" })
        server.idle(3000)
        with(home.top<StockDetailFragment>().getBinding()) {
            assertEquals("Kopi Bubuk", editFirst.text.toString())
            // editFifth is expected to show the same stock of 5 that the list showed.
            assertEquals("5", editFifth.text.toString())
            assertEquals(1, recyclerView.adapter!!.itemCount)
        }
    }

    @Test
    fun theRestOfALongStockListLoadsAtItsEnd() {
        val shop = StoreFixture(server)
        // The first unit returned by getSatuan is given to every product, with factor 1 in its
        // JSON pair.
        val pcs = server.call("settings-satuan", mapOf("a" to "getSatuan"), shop.token()).getAsJsonArray("data")[0]
            .asJsonObject.get("idSatuan").asString
        // Ten products are saved here, but 12 distinct names are asserted at the end. So the store
        // holds two more rows, and the first page stops at ten.
        for (n in 1..10) server.call("produk-barang", mapOf("a" to "saveBarang", "nmBarang" to "Barang $n", "harga" to "1000",
            "toko" to listOf(shop.toko), "satuan" to listOf("[\"$pcs\",1]"), "isActive" to "1"), shop.token())
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 3)
        val list = home.top<StockFragment>().getBinding().rvList.getRecyclerView()
        server.idle(3000) { list.adapter!!.itemCount == 10 }
        // Scrolling to the last row of the first page should trigger loading of the rest.
        laidOut(list).scrollToPosition(9)
        server.idle(3000) { list.adapter!!.itemCount == 12 }
        // Counting distinct names also catches a page that was appended twice.
        assertEquals(12, (list.adapter as StockProductAdapter).items.map { it.nmBarang }.distinct().size)
    }

    @Test
    fun theStockClerksHomeListsTheStoresDraftsAndStock() {
        val shop = StoreFixture(server)
        server.call("purchase-trx", mapOf("a" to "purchaseTrx", "idToko" to shop.toko, "idSupplier" to shop.supplier,
            "barang" to shop.lines(Triple("Kopi Bubuk", 5, 12000))), shop.token())
        val draft = server.call("purchase-trx", mapOf("a" to "svPurchase", "idToko" to shop.toko,
            "barang" to shop.lines(Triple("Gula Pasir", 3, 14000))), shop.token()).get("data").asString
        // Signing in as stock staff before start makes MainStockActivity open for that clerk.
        shop.signInStockStaff("sari.stok")
        val home = homes.start(MainStockActivity::class.java)
        server.idle(3000)
        // The drafts list sits inside PembelianParentFragment, so it is reached through that
        // fragment's childFragmentManager.
        val drafts = home.supportFragmentManager.fragments.filterIsInstance<PembelianParentFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<PembelianFragment>().first().getBinding().veilList.getRecyclerView()
        server.idle(3000) { drafts.adapter!!.itemCount > 0 }
        // Only the saved draft is expected here; the finished purchaseTrx does not appear as a
        // draft.
        assertEquals(listOf(draft), (drafts.adapter as PurchaseAdapter).items.map { it.idPurch })

        (home.binding.recyclerView ?: home.binding.headerBinding!!.rvTabMenu).tapRow(1)
        server.idle(3000)
        val list = home.supportFragmentManager.fragments.filterIsInstance<StockFragment>().first().getBinding().rvList.getRecyclerView()
        server.idle(3000) { list.adapter!!.itemCount == 2 }
        // The draft is not cancelled in this test, yet Gula Pasir is still expected at 0, so a
        // saved draft adds no stock.
        assertEquals(mapOf("Gula Pasir" to 0L, "Kopi Bubuk" to 5L),
            (list.adapter as StockProductAdapter).items.associate { it.nmBarang to it.stokToko!!.toLong() })
    }
}
