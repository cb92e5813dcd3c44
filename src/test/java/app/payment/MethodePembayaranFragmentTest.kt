/*
 * Drives a sale's payment screen end to end against the ServerRule backend. An open bill of two
 * kopi is reopened from the sales list, passed through its cart and summary, and paid on the
 * payment-methods fragment. Each test pays in cash, by EDC card or by bank transfer, or underpays,
 * then reads the saved bill and the stock back through Shop. The summary total of Rp 30,000
 * underlies the worked amounts: 50000 given leaves 20000 change. The upload helper posts a method
 * with a QR image straight to the server as a multipart form.
 */
package app.payment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseAuthViewModel
import app.ui.list.PaymentMethodAdapter3
import com.google.gson.Gson
import com.pelsara.mogi.R
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import com.google.android.material.R as MaterialR
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment
import com.pelsara.mogi.feature.penjualan.SalesDetailFragment
import com.pelsara.mogi.feature.penjualan.Shop
import com.pelsara.mogi.feature.penjualan.openSales
import com.pelsara.mogi.feature.penjualan.top
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.pelsara.mogi.feature.setting_toko.row
import com.pelsara.mogi.feature.setting_toko.confirm
import com.pelsara.mogi.feature.setting_toko.pull

@RunWith(RobolectricTestRunner::class)
class MethodePembayaranFragmentTest {
    @get:Rule val server = ServerRule()

    /** The open bill, reopened from the list and paid: its summary, then the payment methods. */
    private fun payScreen(shop: Shop): Pair<MainNewActivity, MethodePembayaranFragment> {
        // Two of the kopi item are put on the bill, and the summary is expected to total Rp 30,000
        // from them.
        shop.openBill(shop.kopi to 2)
        val (home, list) = openSales(server)
        // Tapping the first row of the sales list reopens the open bill in the cart.
        list.binding.veilList.getRecyclerView().row(0).itemView.performClick()
        val cart = home.top<PenjualanAddFragment>(server)
        server.idle(3000) { cart.binding.recyclerList.adapter!!.itemCount == 1 }
        // This button moves from the one-line cart to the summary.
        cart.binding.sixthButton.performClick()
        val summary = home.top<SalesDetailFragment>(server)
        server.idle(3000) { summary.binding.tvTotal.text.toString() == "Rp 30,000" }
        // On the summary, btnPrint leads on to the payment methods.
        summary.binding.btnPrint.performClick()
        val pay = home.top<MethodePembayaranFragment>(server)
        server.idle(3000) { pay.binding.countText.text.toString() == "Tunai" }
        return home to pay
    }

    @Test
    fun cashPayingMoreGivesTheChangeAndTheStockGoesDown() {
        val shop = Shop(server)
        val (home, pay) = payScreen(shop)
        // phoneEdit holds the cash given: 50000 minus the 30000 total shows 20,000 as change.
        pay.binding.phoneEdit.setText("50000")
        server.idle(1000)
        assertEquals("Kembalian: IDR 20,000", pay.binding.emptyText.text.toString())

        pay.binding.saveButton.performClick()
        server.confirm()
        var receipt: android.content.Intent? = null
        // Each poll takes the next started activity, and the first one found is expected to be the
        // receipt.
        server.idle(6000) { receipt = shadowOf(home).nextStartedActivity; receipt != null }

        // After payment exactly one bill is listed under "2". single() fails if there are none or
        // more than one.
        val paid = shop.bills("2").single()
        assertEquals(50000, paid.get("bayar").asInt)
        assertEquals(20000, paid.get("kembalian").asInt)
        assertEquals("Tunai", paid.get("nmPayment").asString)
        // The stock starts at 20 (see the refused test), and the two kopi sold bring it to 18.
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
        // The latest dialog is captured before the click, so an unchanged value afterwards shows
        // that the refusal opened no new dialog.
        val dialog = ShadowDialog.getLatestDialog()
        pay.binding.saveButton.performClick()
        server.idle(1000)

        assertEquals("Uang yang diberikan kurang.", home.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        // The bill stays under "1" and the stock stays at 20, so nothing was saved.
        assertEquals(1, shop.bills("1").size)
        assertEquals(20L, shop.stock(shop.kopi))
    }

    @Test
    fun theCashGivenStillPaysAfterTheMethodsArePulledToRefresh() {
        val shop = Shop(server)
        val (_, pay) = payScreen(shop)
        pay.binding.phoneEdit.setText("50000")
        server.idle(1000)
        // The refreshed list preselects its own cash method, which takes the amount already typed.
        pay.binding.refreshLayout.pull()
        // The loading dialog shown by the pull is captured at once and waited on until it hides,
        // before the payment is sent.
        val loading = ShadowDialog.getLatestDialog()
        server.idle(3000) { !loading.isShowing }

        pay.binding.saveButton.performClick()
        server.confirm()
        // Waits until the bill appears as paid before reading the amounts.
        server.idle(6000) { shop.bills("2").isNotEmpty() }
        val paid = shop.bills("2").single()
        assertEquals(50000, paid.get("bayar").asInt)
        assertEquals(20000, paid.get("kembalian").asInt)
    }

    @Test
    fun anEdcCardPaymentRecordsTheCardItsBankAndItsType() {
        val shop = Shop(server)
        // An EDC method (idPayment 11) with its machine and bank is saved before the screen opens,
        // so it appears in categoryList.
        shop.call("settings-payment", "savePaymentToko", "idToko" to shop.idToko, "idPayment" to 11, "noMesin" to "EDC-01",
            "idBank" to "1")
        val (home, pay) = payScreen(shop)
        val edc = pay.binding.categoryList
        // The wait is for one EDC row and three entries in the bank spinner before choosing.
        server.idle(3000) { edc.adapter!!.itemCount == 1 && pay.binding.shopSpinner.adapter.count == 3 }
        (edc.row(0) as PaymentMethodAdapter3.PaymentViewHolder).binding.rootLayout.performClick()
        // Per the assertions below, index 1 of the bank spinner is stored as BNI, and index 1 of
        // the type spinner is stored as debitkredit 2, which the receipt prints as KREDIT.
        pay.binding.shopSpinner.setSelection(1)
        pay.binding.sortSpinner.setSelection(1)
        server.idle(1000)
        pay.binding.nameEdit.setText("4111222233334444")
        pay.binding.saveButton.performClick()
        server.confirm()
        var opened: android.content.Intent? = null
        server.idle(6000) { opened = shadowOf(home).nextStartedActivity; opened != null }

        val paid = shop.bills("2").single()
        assertEquals("EDC", paid.get("nmPayment").asString)
        assertEquals("4111222233334444", paid.get("noKartu").asString)
        assertEquals("BNI", paid.get("nmBankKartu").asString)
        assertEquals(2, paid.get("debitkredit").asInt)
        // A card pays the exact total, so bayar equals 30000 and no change is recorded.
        assertEquals(30000, paid.get("bayar").asInt)
        assertEquals(0, paid.get("kembalian").asInt)
        // The receipt reads the card type back.
        val receipt = Robolectric.buildActivity(ReceiptPreviewActivity::class.java, opened).setup().get()
        server.idle(4000) { receipt.binding.tvCardLabel.text.isNotEmpty() }
        assertEquals("KREDIT BNI", receipt.binding.tvCardLabel.text.toString())
    }

    @Test
    fun aTransferShowsTheAccountAndItsQrBeforeTheBillIsPaid() {
        val shop = Shop(server)
        // A transfer method (idPayment 7) is saved together with a QR image before the screen
        // opens.
        upload(shop, mapOf("a" to "savePaymentToko", "idToko" to shop.idToko, "idPayment" to 7, "nama" to "Sari",
            "nomor" to "1234567890"))
        val (_, pay) = payScreen(shop)
        val banks = pay.binding.productList
        server.idle(3000) { banks.adapter!!.itemCount == 1 }
        (banks.row(0) as PaymentMethodAdapter3.PaymentViewHolder).binding.rootLayout.performClick()
        // For a transfer, saving first shows a dialog with the account and its QR. The bill is
        // paid only after confirm.
        pay.binding.saveButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Waits until the QR has loaded into the dialog as a bitmap.
        server.idle(3000) { dialog.findViewById<ImageView>(R.id.ivQr).drawable is BitmapDrawable }

        assertEquals("Sari - Transfer BCA", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("1234567890", dialog.findViewById<TextView>(R.id.tvNoRek).text.toString())
        assertTrue(dialog.findViewById<ImageView>(R.id.ivQr).drawable is BitmapDrawable)
        server.confirm()
        server.idle(5000) { shop.bills("2").isNotEmpty() }
        val paid = shop.bills("2").single()
        assertEquals("Transfer BCA", paid.get("nmPayment").asString)
        assertEquals(30000, paid.get("bayar").asInt)
    }

    /** Saves the store's payment method with a QR image, as the payment-method form uploads it. */
    private fun upload(shop: Shop, payload: Map<String, Any>) {
        // An 8 by 8 PNG serves as the QR image.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The JSON payload is encrypted through an anonymous BaseAuthViewModel subclass and sent
        // as the data part, with the image as the gambar part.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("data", object : BaseAuthViewModel() {}.encrypt(Gson().toJson(payload)))
            .addFormDataPart("gambar", "qr.png", png.toRequestBody("image/png".toMediaType())).build()
        // The request goes straight to the settings-payment endpoint with the shop's tkn header.
        // close releases the response.
        OkHttpClient().newCall(Request.Builder().url("${server.server.baseUrl()}/pos.app.example/api/v4/settings-payment")
            .header("tkn", shop.tkn).post(body).build()).execute().close()
    }
}
