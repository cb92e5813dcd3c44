/*
 * Tests the report screen opened from home menu entry 4. Its pager shows sales on page 0,
 * purchases on page 1 and stock on page 2. Data is seeded through StoreFixture and direct server
 * calls. Each test then waits for a list to fill and compares it with the seeded amounts. The
 * purchase test also exports a PDF, opens a row as a purchase detail and narrows the date range
 * until nothing is left. The last test recreates the home while the report shows.
 */
package purchasereport

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.ui.list.PurchaseAdapter
import app.ui.list.SalesReportAdapter2
import app.ui.list.StockProductAdapter
import com.pelsara.mogi.R
import com.pelsara.mogi.Homes
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.StoreFixture
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.pembelian.PembelianAddFragment
import com.pelsara.mogi.openMenu
import com.pelsara.mogi.tapRow
import com.pelsara.mogi.top
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaporanFragmentTest {
    @get:Rule val server = ServerRule()
    @get:Rule val homes = Homes()

    /** Opens the date field's picker and sets the date. */
    private fun pick(field: TextView, year: Int, month: Int, day: Int) {
        // The date is set on the dialog itself and confirmed with its positive button, which
        // delivers it to the field as a user's choice; months count from 0, so 0 is January.
        field.performClick()
        val dialog = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        server.idle(2000)
    }

    @Test
    fun thePurchaseReportFollowsTheDateRangeOpensARowAndExports() {
        val shop = StoreFixture(server)
        // purchaseTrx saves a completed purchase from the fixture's supplier and returns its id in
        // data; svPurchase below, with no supplier, is the draft.
        val done = server.call("purchase-trx", mapOf("a" to "purchaseTrx", "idToko" to shop.toko, "idSupplier" to shop.supplier,
            "barang" to shop.lines(Triple("Kopi Bubuk", 5, 12000))), shop.token()).get("data").asString
        server.call("purchase-trx", mapOf("a" to "svPurchase", "idToko" to shop.toko,
            "barang" to shop.lines(Triple("Gula Pasir", 3, 14000))), shop.token())
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 4)
        val laporan = home.top<LaporanFragment>()
        laporan.getBinding().pager.currentItem = 1
        server.idle(3000)
        val report = laporan.childFragmentManager.fragments.filterIsInstance<PurchaseReportFragment>().first()
        val rows = report.getBinding().veilList.getRecyclerView()
        server.idle(3000) { rows.adapter!!.itemCount > 0 }
        // This week's done purchase; the draft is no report figure.
        val shown = (rows.adapter as PurchaseAdapter).items
        assertEquals(listOf(done), shown.map { it.idPurch })
        // 5 × 12000 = 60000; the draft's 3 × 14000 = 42000 is not included.
        assertEquals(60000, shown[0].total!!.toInt())

        laporan.getBinding().ivImage.performClick()
        // The export dialog's tvPdf option writes the report into the app's external downloads
        // directory, which the next lines read.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPdf).performClick()
        server.idle(3000)
        val saved = home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].name.startsWith("laporan_pembelian_"))
        // A PDF file begins with the four bytes %PDF, so this checks the file's content and not
        // just its name.
        assertEquals("%PDF", String(saved[0].readBytes().copyOf(4)))

        rows.tapRow(0)
        server.idle(3000)
        val detail = home.top<PembelianAddFragment>()
        assertEquals(done, detail.getBinding().tvId.text.toString())
        // The detail shows the same 60000 with an IDR prefix and comma grouping.
        assertEquals("IDR 60,000", detail.getBinding().tvTotal.text.toString())
        home.onBackPressedDispatcher.onBackPressed()
        server.idle(1000)

        // The range becomes 1 to 31 January 2020, before any data seeded now, so the list has to
        // empty.
        pick(report.getBinding().etSecond, 2020, 0, 1)
        pick(report.getBinding().etFirst, 2020, 0, 31)
        server.idle(3000) { rows.adapter!!.itemCount == 0 }
        assertEquals(0, rows.adapter!!.itemCount)
    }

    @Test
    fun theSalesAndStockReportsComeFromTheStoredSalesAndPurchases() {
        val shop = StoreFixture(server)
        server.call("purchase-trx", mapOf("a" to "purchaseTrx", "idToko" to shop.toko, "idSupplier" to shop.supplier,
            "barang" to shop.lines(Triple("Kopi Bubuk", 5, 12000))), shop.token())
        // The sale is paid with the store's first cash method, read from the tunai array of
        // listMetode.
        val cash = server.call("settings-payment", mapOf("a" to "listMetode", "idToko" to shop.toko), shop.token())
            .getAsJsonObject("data").getAsJsonArray("tunai")[0].asJsonObject.get("idPayToko").asString
        val sale = server.call("sales-trx", mapOf("a" to "payTrx", "idToko" to shop.toko, "idPayToko" to cash,
            "barang" to shop.lines(Triple("Kopi Bubuk", 2, 15000))), shop.token()).get("data").asString
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 4)
        val laporan = home.top<LaporanFragment>()
        val sales = laporan.childFragmentManager.fragments.filterIsInstance<ReportFragment>().first()
            .getBinding().veilRecyclerView.getRecyclerView()
        server.idle(3000) { sales.adapter!!.itemCount > 0 }
        val sold = (sales.adapter as SalesReportAdapter2).items
        assertEquals(listOf(sale), sold.map { it.idTrx })
        // 2 × 15000 = 30000.
        assertEquals(30000, sold[0].total!!.toInt())

        laporan.getBinding().pager.currentItem = 2
        server.idle(3000)
        val stock = laporan.childFragmentManager.fragments.filterIsInstance<StockReportFragment>().first()
            .getBinding().veilRecycler.getRecyclerView()
        server.idle(3000) { stock.adapter!!.itemCount == 2 }
        // Kopi Bubuk had 5 bought and 2 sold, leaving 3; Gula Pasir, never bought or sold here,
        // stays at 0.
        assertEquals(mapOf("Gula Pasir" to 0L, "Kopi Bubuk" to 3L),
            (stock.adapter as StockProductAdapter).items.associate { it.nmBarang to it.stokToko!!.toLong() })
    }

    /** A rotation while the report shows: the restored report sets its tabs up 150 ms on, without crashing the home. */
    @Test
    fun theHomeRecreatedOnTheReportComesBack() {
        // Only the store is needed; the report may be empty.
        StoreFixture(server)
        val home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 4)
        home.recreate()
        // The lambda queries the registry again on every call, so each poll sees the current
        // resumed activities.
        val resumed = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED) }
        // recreate builds a new instance, so the wait is for a resumed activity that is not the
        // old one.
        server.idle(1000) { resumed().any { it !== home } }
        server.idle(1000)
        // single() fails if the old home is still resumed next to the new one.
        val again = resumed().single() as MainNewActivity
        assertTrue(again !== home && !again.isFinishing)
    }
}
