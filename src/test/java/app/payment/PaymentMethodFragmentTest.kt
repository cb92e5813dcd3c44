package app.payment

import android.view.View
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.feature.setting_toko.confirm
import com.pelsara.mogi.feature.setting_toko.openStoreSettings
import com.pelsara.mogi.feature.setting_toko.ownerWithStore
import com.pelsara.mogi.feature.setting_toko.shown
import com.pelsara.mogi.feature.setting_toko.stores
import com.pelsara.mogi.feature.setting_toko.tapRow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PaymentMethodFragmentTest {
    @get:Rule val server = ServerRule()

    private fun methods(tkn: String, idToko: String) =
        server.call("settings-payment", mapOf("a" to "getPaymentToko", "idToko" to idToko), tkn).getAsJsonArray("data").map { it.asJsonObject }

    /** The add form from the store's payment methods, with a bank transfer chosen and the banks loaded. */
    private fun openBankForm(home: MainNewActivity): AddPaymentMethodFragment {
        server.shown<SettingTokoFragment>(home).binding.rvData.tapRow("Metode Pembayaran")
        server.shown<PaymentMethodFragment>(home).binding.btnAdd.performClick()
        val form = server.shown<AddPaymentMethodFragment>(home)
        server.idle(1000)
        form.binding.spinnerTipe.setSelection(2)
        server.idle(5000) { form.binding.spinnerNmBank.count == 4 }
        form.binding.spinnerNmBank.setSelection(1)
        server.idle(500)
        return form
    }

    @Test
    fun aBankTransferIsAddedToTheStore() {
        val tkn = server.ownerWithStore("budi@bayar.example")
        val idToko = server.stores(tkn)["Toko Satu"]!!.get("idToko").asString
        val home = server.openStoreSettings()
        val form = openBankForm(home)
        form.binding.etNamaAkun.setText("Budi Santoso")
        form.binding.etNomorAkun.setText("1234567890")
        form.binding.btSubmit.performClick()
        server.confirm()
        server.idle(5000) { methods(tkn, idToko).size == 2 }

        val bank = methods(tkn, idToko).single { it.get("tipe").asInt == 3 }
        assertEquals("Transfer BNI", bank.get("nmPayment").asString)
        assertEquals("Budi Santoso", bank.get("nama").asString)
        assertEquals("1234567890", bank.get("nomor").asString)
    }

    @Test
    fun anEmptyAccountNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore("budi@kosongbayar.example")
        val idToko = server.stores(tkn)["Toko Satu"]!!.get("idToko").asString
        val home = server.openStoreSettings()
        val form = openBankForm(home)
        form.binding.etNomorAkun.setText("1234567890")
        form.binding.btSubmit.performClick()
        server.idle(1000)

        assertEquals(View.VISIBLE, form.binding.tvWarnNamaAkun.visibility)
        assertEquals(1, methods(tkn, idToko).size)
    }
}
