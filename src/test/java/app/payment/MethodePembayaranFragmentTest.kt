package app.payment

import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment
import com.pelsara.mogi.feature.penjualan.SalesDetailFragment
import com.pelsara.mogi.feature.penjualan.Shop
import com.pelsara.mogi.feature.penjualan.confirm
import com.pelsara.mogi.feature.penjualan.openSales
import com.pelsara.mogi.feature.penjualan.row
import com.pelsara.mogi.feature.penjualan.top
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MethodePembayaranFragmentTest {
    @get:Rule val server = ServerRule()

    /** The open bill, reopened from the list and paid: its summary, then the payment methods. */
    private fun payScreen(shop: Shop): Pair<MainNewActivity, MethodePembayaranFragment> {
        shop.openBill(shop.kopi to 2)
        val (home, list) = openSales(server)
        list.binding.veilList.getRecyclerView().row(0).itemView.performClick()
        val cart = home.top<PenjualanAddFragment>(server)
        server.idle(3000) { cart.binding.recyclerList.adapter!!.itemCount == 1 }
        cart.binding.sixthButton.performClick()
        val summary = home.top<SalesDetailFragment>(server)
        server.idle(3000) { summary.binding.tvTotal.text.toString() == "Rp 30,000" }
        summary.binding.btnPrint.performClick()
        val pay = home.top<MethodePembayaranFragment>(server)
        server.idle(3000) { pay.binding.countText.text.toString() == "Tunai" }
        return home to pay
    }

    @Test
    fun cashPayingMoreGivesTheChangeAndTheStockGoesDown() {
        val shop = Shop(server)
        val (home, pay) = payScreen(shop)
        pay.binding.phoneEdit.setText("50000")
        server.idle(1000)
        assertEquals("Kembalian: IDR 20,000", pay.binding.emptyText.text.toString())

        pay.binding.saveButton.performClick()
        confirm()
        var receipt: android.content.Intent? = null
        server.idle(6000) { receipt = shadowOf(home).nextStartedActivity; receipt != null }

        val paid = shop.bills("2").single()
        assertEquals(50000, paid.get("bayar").asInt)
        assertEquals(20000, paid.get("kembalian").asInt)
        assertEquals("Tunai", paid.get("nmPayment").asString)
        assertEquals(18L, shop.stock(shop.kopi))
        assertEquals(ReceiptPreviewActivity::class.java.name, receipt!!.component!!.className)
        assertEquals(paid.get("idTrx").asString, receipt!!.getStringExtra("idTrx"))
    }

    @Test
    fun payingLessThanTheTotalIsRefused() {
        val shop = Shop(server)
        val (home, pay) = payScreen(shop)
        pay.binding.phoneEdit.setText("20000")
        server.idle(1000)
        val dialog = ShadowDialog.getLatestDialog()
        pay.binding.saveButton.performClick()
        server.idle(1000)

        assertEquals("Uang yang diberikan kurang.", home.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        assertEquals(1, shop.bills("1").size)
        assertEquals(20L, shop.stock(shop.kopi))
    }
}
