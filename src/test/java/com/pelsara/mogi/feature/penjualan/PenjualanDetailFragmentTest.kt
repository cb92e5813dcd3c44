/*
 * Robolectric tests of the sales detail screen, opened from the sales report under menu entry 4.
 * One test checks a paid bill and a cancelled bill; the other checks that a fractional tax is
 * shown with its cents. salesReport opens the report and waits until it lists the expected number
 * of bills. A row is then tapped and PenjualanDetailFragment is read once its data has loaded,
 * judged by statusText or by the item count.
 */
package com.pelsara.mogi.feature.penjualan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import purchasereport.LaporanFragment
import purchasereport.ReportFragment
import com.pelsara.mogi.feature.setting_toko.row

@RunWith(RobolectricTestRunner::class)
class PenjualanDetailFragmentTest {
    @get:Rule val server = ServerRule()

    @Test
    fun theSalesReportOpensThePaidAndTheCancelledBill() {
        val shop = Shop(server)
        // The cancelled bill is made first so that the paid bill is the newer one.
        val cancelled = shop.openBill(shop.teh to 1)
        shop.call("sales-trx", "cancelTrx", "idTrx" to cancelled)
        val paid = shop.paidBill(shop.kopi to 2)
        val (home, rows) = salesReport(2)

        // Newest first: the paid bill, then the cancelled one.
        rows.row(0).itemView.performClick()
        val paidDetail = home.top<PenjualanDetailFragment>(server)
        server.idle(3000) { paidDetail.binding.statusText.text.toString() == "Tunai" }
        // On this screen discountText carries the bill id.
        assertEquals(paid, paidDetail.binding.discountText.text.toString())
        // 2 × 15,000 = 30,000 for the bill, 50,000 is the bayar that paidBill sends, and 20,000 is
        // the difference between them.
        assertEquals("Rp 30,000", paidDetail.binding.footerText.text.toString())
        assertEquals("Rp 50,000", paidDetail.binding.subtitleText.text.toString())
        assertEquals("Rp 20,000", paidDetail.binding.totalText.text.toString())
        assertEquals(1, paidDetail.binding.itemsList.adapter!!.itemCount)

        paidDetail.binding.toolbarDetail.ivBack.performClick()
        // Back must leave the detail screen before the report's next row can be tapped.
        server.idle(2000) { home.supportFragmentManager.fragments.last() !is PenjualanDetailFragment }
        rows.row(1).itemView.performClick()
        val cancelledDetail = home.top<PenjualanDetailFragment>(server)
        server.idle(3000) { cancelledDetail.binding.itemsList.adapter!!.itemCount == 1 }
        assertEquals(cancelled, cancelledDetail.binding.discountText.text.toString())
        // One Teh Manis at 8,000; the saveButton stays hidden for the cancelled bill.
        assertEquals("Rp 8,000", cancelledDetail.binding.footerText.text.toString())
        assertEquals(View.GONE, cancelledDetail.binding.saveButton.visibility)
    }

    @Test
    fun theTaxOfAPaidBillIsShownToTheCent() {
        val shop = Shop(server)
        // The store's first "tunai" payment method, the same one paidBill uses.
        val cash = shop.call("settings-payment", "listMetode", "idToko" to shop.idToko).getAsJsonObject("data")
            .getAsJsonArray("tunai")[0].asJsonObject.get("idPayToko").asString
        // One Kopi Susu sold at 1005 with 11% tax: 110.55 of tax.
        shop.call("sales-trx", "payTrx", "idToko" to shop.idToko, "idPayToko" to cash, "bayar" to 2000, "percentTax" to 11,
            "tax" to 110.55, "barang" to listOf(mapOf("idBarang" to shop.kopi, "jmlSatuan" to 1, "nmSatuan" to "Pcs", "harga" to 1005)))
        val (home, rows) = salesReport(1)
        rows.row(0).itemView.performClick()
        val detail = home.top<PenjualanDetailFragment>(server)
        server.idle(3000) { detail.binding.statusText.text.toString() == "Tunai" }
        // 11% of 1,005 is 110.55, shown with both decimals rather than rounded.
        assertEquals("Rp 110.55", detail.binding.codeText.text.toString())
    }

    /** The owner's home with the sales report open, once it lists [bills] bills. */
    private fun salesReport(bills: Int): Pair<MainNewActivity, RecyclerView> {
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        server.idle(1500)
        // Entry 4 of the phone menu list opens the report; menuList!! fails on a layout without
        // that list.
        home.binding.menuList!!.row(4).itemView.performClick()
        var report: ReportFragment? = null
        // report is assigned inside the wait, so the fragment last seen there is the one returned;
        // the wait passes only on an exact row count.
        server.idle(6000) {
            report = (home.supportFragmentManager.fragments.lastOrNull() as? LaporanFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<ReportFragment>()?.firstOrNull()
            (report?.binding?.veilRecyclerView?.getRecyclerView()?.adapter?.itemCount ?: 0) == bills
        }
        return home to report!!.binding.veilRecyclerView.getRecyclerView()
    }
}
