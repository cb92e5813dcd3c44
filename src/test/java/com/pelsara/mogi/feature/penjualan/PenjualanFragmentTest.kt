/*
 * Robolectric test that the sales menu lists an open bill with its id and product names, and that
 * tapping its row reopens the bill in PenjualanAddFragment. The reopened bill must show both lines
 * and a total of 2 × 15,000 + 8,000 = 38,000, with no tax set for this shop.
 */
package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.binding.DetailInfoBinding
import com.pelsara.mogi.feature.setting_toko.row

@RunWith(RobolectricTestRunner::class)
class PenjualanFragmentTest {
    @get:Rule val server = ServerRule()

    @Test
    fun theHomeMenuListsTheOpenBillsAndARowReopensItsCart() {
        val shop = Shop(server)
        val id = shop.openBill(shop.kopi to 2, shop.teh to 1)
        val (home, list) = openSales(server)

        val rows = list.binding.veilList.getRecyclerView()
        assertEquals(1, rows.adapter!!.itemCount)
        val row = (rows.row(0) as app.ui.list.SalesReportAdapter.SalesReportViewHolder).binding as DetailInfoBinding
        // label2 shows the id after a " - " prefix.
        assertEquals(" - $id", row.label2.text.toString())
        assertEquals("Kopi Susu, Teh Manis", row.label3.text.toString())

        row.root.performClick()
        val bill = home.top<PenjualanAddFragment>(server)
        server.idle(3000) { bill.binding.recyclerList.adapter!!.itemCount == 2 }
        assertEquals(id, bill.binding.textLabel2.text.toString())
        assertEquals("Rp 38,000", bill.binding.textLabel16.text.toString())
    }
}
