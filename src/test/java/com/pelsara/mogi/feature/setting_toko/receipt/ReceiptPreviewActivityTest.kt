/*
 * Checks the receipt screen of a paid bill and its Bluetooth printing under Robolectric's
 * Bluetooth shadows. A bill is paid through Shop, and the receipt activity is opened with the bill
 * and store ids and waited on until the bill's id shows. The printing test captures every byte
 * written to the paired printer's socket on a separate thread. It then walks that byte stream as
 * bands of raster rows and checks the printed height against the preview. Other tests cover the
 * date's year, the messages for Bluetooth being off or no printer being paired, and the device
 * picker's result.
 */
package com.pelsara.mogi.feature.setting_toko.receipt

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.R as MaterialR
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.penjualan.Shop
import com.pelsara.mogi.feature.setting_account.DeviceListActivity
import java.io.ByteArrayOutputStream
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import com.pelsara.mogi.feature.setting_toko.row

@RunWith(RobolectricTestRunner::class)
class ReceiptPreviewActivityTest {
    @get:Rule val server = ServerRule()

    /**
     * A getter, so each use fetches the default adapter instead of holding one from before the
     * test's shadows are set up.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    /** The receipt screen of the paid bill, opened as the payment screen opens it. */
    private fun receipt(shop: Shop, id: String): ReceiptPreviewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReceiptPreviewActivity::class.java)
            .putExtra("idTrx", id).putExtra("idToko", shop.idToko)
        val screen = Robolectric.buildActivity(ReceiptPreviewActivity::class.java, intent).setup().get()
        server.idle(4000) { screen.binding.tvTransactionId.text.toString() == id }
        return screen
    }

    @Test
    fun theReceiptOfAPaidBillIsPrintedOnThePairedPrinter() {
        val shop = Shop(server)
        val id = shop.paidBill(shop.kopi to 2)
        // All four Bluetooth permissions are granted so that printing is not held back by a
        // permission request.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(printer))
        // What the app writes to the printer's socket.
        val sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink
        val printed = ByteArrayOutputStream()
        // The copy runs on its own thread so the test thread stays free to drive the UI, and
        // runCatching keeps an error on closing from failing the test.
        Thread { runCatching { sink.copyTo(printed) } }.start()

        val screen = receipt(shop, id)
        assertEquals("Rp 30000", screen.binding.tvTotal.text.toString())
        assertEquals("Warung Sari Pusat", screen.binding.tvStoreName.text.toString())
        screen.binding.btnPrint.performClick()
        // ByteArrayOutputStream locks on itself for writes, so size and contents are read under
        // the same lock while the copy thread writes; the job counts as done when the last three
        // bytes match the closing sequence.
        server.idle(8000) { synchronized(printed) { printed.size() } > 8 && printed.toByteArray().takeLast(3) == listOf<Byte>(0x1D, 0x56, 0x01) }

        val bytes = printed.toByteArray()
        // A raster image (GS v 0) 391 dots wide, 58 mm paper at 203 dpi: 49 bytes a row, sent in bands.
        assertArrayEquals(byteArrayOf(0x1D, 0x76, 0x30, 0x00, 49, 0), bytes.copyOfRange(0, 6))
        // The stream ends with three 0x0A line feeds followed by the same three closing bytes the
        // wait looked for.
        assertArrayEquals(byteArrayOf(0x0A, 0x0A, 0x0A, 0x1D, 0x56, 0x01), bytes.copyOfRange(bytes.size - 6, bytes.size))
        var at = 0
        var rows = 0
        // Each band is an 8-byte header followed by its rows; the loop stops before the 6-byte
        // tail.
        while (at < bytes.size - 6) {
            // Bytes 6 and 7 of a band header give its row count, low byte first: for example 0x18
            // and 0x00 make 24 rows, so the next band starts 8 + 49 × 24 = 1184 bytes later.
            val band = (bytes[at + 6].toInt() and 0xFF) + (bytes[at + 7].toInt() and 0xFF) * 256
            rows += band
            at += 8 + 49 * band
        }
        // The printed image is the receipt the preview shows: its store, lines, totals and note, at the paper's width.
        val receipt = screen.binding.viewParent
        // Both the store name and the total must lie inside viewParent, which shows that this view
        // is the whole receipt that gets printed.
        assertEquals(listOf(true, true), listOf(screen.binding.tvStoreName, screen.binding.tvTotal).map { view ->
            generateSequence(view.parent) { it.parent }.contains(receipt) })
        // The preview is scaled to 391 dots wide, so the rows equal its height × 391 / width,
        // rounded: a view 782 wide and 1600 tall gives 800 rows.
        assertEquals(Math.round(receipt.height * 391f / receipt.width), rows)
    }

    @Test
    fun aBillPaidInTheLastDaysOfTheYearShowsThatYear() {
        val shop = Shop(server)
        val id = shop.paidBill(shop.kopi to 1)
        val screen = receipt(shop, id)
        // The receipt comes back paid on Monday 29 December 2025, in the week that already counts as the first of 2026.
        val receipts = ViewModelProvider(screen).get(ReceiptViewModel::class.java).getReceiptLiveData()
        receipts.value = receipts.value!!.apply { bayarTime = "2025-12-29T12:00:00.000" }

        val date = screen.binding.tvDate.text.toString()
        // The payment falls in a week that counts toward the next year, so a week-based year in
        // the formatter would show the wrong year; the date text is passed as the failure message.
        assertTrue(date, date.startsWith("29 December 2025 "))
    }

    @Test
    fun withBluetoothOffOrNoPrinterPairedTheScreenSaysSo() {
        val shop = Shop(server)
        val id = shop.paidBill(shop.kopi to 1)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT)
        // With the adapter off, pressing print must show a dialog instead of trying to connect.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        val screen = receipt(shop, id)

        screen.binding.btnPrint.performClick()
        server.idle(1000)
        assertEquals("Bluetooth tidak aktif", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString())

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setEnabled(true)
        // Bluetooth is on but nothing is paired, so the connection fails and a snackbar says so.
        shadowOf(adapter).setBondedDevices(emptySet())
        screen.binding.btnPrint.performClick()
        server.idle(2000) { screen.findViewById<TextView>(MaterialR.id.snackbar_text) != null }
        assertEquals("Gagal menyambungkan ke printer", screen.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
    }

    @Test
    fun thePrinterListShowsThePairedDevicesAndReturnsThePickedOne() {
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(printer).setName("RPP02N")
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setBondedDevices(setOf(printer))
        // The picker is built with no extras, and it lists the bonded devices when it is set up.
        val picker = Robolectric.buildActivity(DeviceListActivity::class.java).setup().get()
        val rows = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvData)
        server.idle(500)

        assertEquals(1, rows.adapter!!.itemCount)
        rows.row(0).itemView.performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Tapping the only row ends the picker with RESULT_OK and the device's address under
        // "DeviceAddress".
        assertEquals("00:11:22:33:44:55", shadowOf(picker).resultIntent.getStringExtra("DeviceAddress"))
    }
}
