package com.pelsara.mogi.feature.pembelian

import android.view.View
import app.ui.list.PurchaseAdapter
import com.pelsara.mogi.Homes
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.StoreFixture
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.openMenu
import com.pelsara.mogi.top
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PembelianFragmentTest {
    @get:Rule val server = ServerRule()
    @get:Rule val homes = Homes()

    /**
     * Reads the row ids from the first PembelianFragment child of the purchase parent screen; the
     * !! fails the test on any row without an idPurch.
     */
    private fun MainNewActivity.purchaseRows(): List<String> {
        val list = top<PembelianParentFragment>().childFragmentManager.fragments.filterIsInstance<PembelianFragment>().first()
        return (list.getBinding().veilList.getRecyclerView().adapter as PurchaseAdapter).items.map { it.idPurch!! }
    }

    @Test
    fun theStoresDraftsAreListedAndShownFromTheCacheWhenTheServerIsAway() {
        val shop = StoreFixture(server)
        val draft = server.call("purchase-trx", mapOf("a" to "svPurchase", "idToko" to shop.toko,
            "idSupplier" to shop.supplier, "barang" to shop.lines(Triple("Kopi Bubuk", 5, 12000))), shop.token())
            .get("data").asString
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 1)
        server.idle(3000) { home.purchaseRows().isNotEmpty() }
        assertEquals(listOf(draft), home.purchaseRows())

        server.server.stop()
        home.openMenu(server, 0)
        home.openMenu(server, 1)
        server.idle(3000) { home.purchaseRows().isNotEmpty() }
        assertEquals(listOf(draft), home.purchaseRows())
    }

    @Test
    fun scrollingToTheEndShowsTheNextPageOfPurchases() {
        val shop = StoreFixture(server)
        val drafts = (1..11).map {
            server.call("purchase-trx", mapOf("a" to "svPurchase", "idToko" to shop.toko, "idSupplier" to shop.supplier,
                "barang" to shop.lines(Triple("Kopi Bubuk", it, 12000))), shop.token()).get("data").asString
        }
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 1)
        // There are eleven drafts: this wait passes only when exactly ten rows are in, and the one
        // after the scroll only when the eleventh has arrived.
        server.idle(3000) { home.purchaseRows().size == 10 }
        val list = home.top<PembelianParentFragment>().childFragmentManager.fragments.filterIsInstance<PembelianFragment>().first()
        list.getBinding().scrollView.fullScroll(View.FOCUS_DOWN)
        server.idle(3000) { home.purchaseRows().size == 11 }

        // The ids are compared as sets because the order is not asserted; the size check below
        // catches a duplicated row that a set would hide.
        assertEquals(drafts.toSet(), home.purchaseRows().toSet())
        assertEquals(11, home.purchaseRows().size)
    }
}
