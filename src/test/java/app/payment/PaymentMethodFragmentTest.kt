/*
 * Tests a store's payment-method settings: listing, adding a bank transfer or EDC, editing,
 * deleting, choosing another store, and form warnings. Each test creates an owner with a store on
 * the ServerRule backend, opens the store settings and moves on by tapping rows. Results are
 * checked in the shown list and by reading getPaymentToko from the server directly. A new store
 * already holds one method of tipe 1, so an added method makes the count 2.
 */
package app.payment

import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.feature.setting_toko.confirm
import com.pelsara.mogi.feature.setting_toko.hasText
import com.pelsara.mogi.feature.setting_toko.openStoreSettings
import com.pelsara.mogi.feature.setting_toko.ownerWithStore
import com.pelsara.mogi.feature.setting_toko.shown
import com.pelsara.mogi.feature.setting_toko.stores
import com.pelsara.mogi.feature.setting_toko.tapRow
import com.pelsara.mogi.feature.setting_toko.top
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zenderio.ZendeRioFragment2
import com.pelsara.mogi.feature.setting_toko.pickPicture

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PaymentMethodFragmentTest {
    @get:Rule val server = ServerRule()

    /**
     * Returns the data array of getPaymentToko as JSON objects, so checks see what the server
     * stored rather than what the list shows.
     */
    private fun methods(tkn: String, idToko: String) =
        server.call("settings-payment", mapOf("a" to "getPaymentToko", "idToko" to idToko), tkn).getAsJsonArray("data").map { it.asJsonObject }

    /**
     * Looks the store up by name in the owner's stores. The !! fails if no store has that name.
     */
    private fun idToko(tkn: String, name: String = "Toko Satu") = server.stores(tkn)[name]!!.get("idToko").asString

    /**
     * Saves a transfer (idPayment 8) through the server directly, without the form.
     */
    private fun addTransfer(tkn: String, idToko: String, nama: String) =
        server.call("settings-payment", mapOf("a" to "savePaymentToko", "idToko" to idToko, "idPayment" to 8, "nama" to nama, "nomor" to "1234567890"), tkn)

    private fun openList(home: MainNewActivity): PaymentMethodFragment {
        server.shown<SettingTokoFragment>(home).binding.rvData.tapRow("Metode Pembayaran")
        return server.shown<PaymentMethodFragment>(home)
    }

    /** The add form from the store's payment methods with the type at that position chosen (2 bank, 3 EDC) and its list loaded. */
    private fun openAddForm(home: MainNewActivity, type: Int): AddPaymentMethodFragment {
        // The add form is reached from the list's add button, so each call goes through openList
        // again.
        openList(home).binding.btnAdd.performClick()
        val form = server.shown<AddPaymentMethodFragment>(home)
        server.idle(1000)
        form.binding.spinnerTipe.setSelection(type)
        // The form is ready when the bank spinner has four entries and the loaded types match the
        // chosen position. Position 2 loads tipe "3", and position 3 loads tipe "4".
        server.idle(5000) { form.binding.spinnerNmBank.count == 4 && form.dataTipePembayaran.firstOrNull()?.tipe == "${type + 1}" }
        // Index 1 of the bank spinner is saved as BNI in both the transfer and EDC tests.
        form.binding.spinnerNmBank.setSelection(1)
        server.idle(500)
        return form
    }

    /** The payment list of the home, once it shows (or no longer shows) the account name. */
    private fun assertListed(home: MainNewActivity, name: String, shown: Boolean) {
        // The cast with as? lets polling go on while another fragment is on top. The wait ends
        // when the name's presence matches shown.
        server.idle(6000) { (home.top() as? PaymentMethodFragment)?.binding?.rvDataType3?.hasText(name) == shown }
        // Asserting after the wait reports a failure if the wait ran out.
        assertEquals(shown, server.shown<PaymentMethodFragment>(home).binding.rvDataType3.hasText(name))
    }

    @Test
    fun aBankTransferWithAQrImageIsAddedToTheStore() {
        val tkn = server.ownerWithStore("budi@bayar.example")
        val idToko = idToko(tkn)
        val home = server.openStoreSettings()
        val form = openAddForm(home, 2)
        form.binding.etNamaAkun.setText("Budi Santoso")
        form.binding.etNomorAkun.setText("1234567890")

        // The QR: the gallery hands back a picture, the cropper its cropped copy.
        server.pickPicture(home, form.binding.btQr)
        form.binding.btSubmit.performClick()
        server.confirm()
        // Two methods means the store's initial one plus the new transfer.
        server.idle(5000) { methods(tkn, idToko).size == 2 }

        // The bank entry at spinner position 2 is stored as tipe 3.
        val bank = methods(tkn, idToko).single { it.get("tipe").asInt == 3 }
        assertEquals("Transfer BNI", bank.get("nmPayment").asString)
        assertEquals("Budi Santoso", bank.get("nama").asString)
        assertEquals("1234567890", bank.get("nomor").asString)
        // The uploaded QR is stored under an uploads path.
        assertTrue(bank.get("gambar").asString.contains("/uploads/"))
        assertListed(home, "Budi Santoso", true)
    }

    @Test
    fun anEdcWithItsBankIsAddedToTheStore() {
        val tkn = server.ownerWithStore("budi@edc.example")
        val home = server.openStoreSettings()
        val form = openAddForm(home, 3)
        form.binding.etNomorMesin.setText("EDC-001")
        form.binding.btSubmit.performClick()
        server.confirm()
        server.idle(5000) { methods(tkn, idToko(tkn)).size == 2 }

        // The EDC entry at spinner position 3 is stored as tipe 4.
        val edc = methods(tkn, idToko(tkn)).single { it.get("tipe").asInt == 4 }
        assertEquals("EDC-001", edc.get("noMesin").asString)
        assertEquals("BNI", edc.get("nmBank").asString)
    }

    @Test
    fun aMethodIsEditedAndDeletedFromTheList() {
        val tkn = server.ownerWithStore("budi@ubahbayar.example")
        val idToko = idToko(tkn)
        addTransfer(tkn, idToko, "Budi Santoso")
        val home = server.openStoreSettings()
        val list = openList(home)
        assertListed(home, "Budi Santoso", true)
        list.binding.rvDataType3.tapRow("Budi Santoso")
        val form = server.shown<AddPaymentMethodFragment>(home)
        server.idle(5000) { form.dataTipePembayaran.isNotEmpty() }
        form.binding.etNamaAkun.setText("Budi S")
        form.binding.btSubmit.performClick()
        server.confirm()
        assertListed(home, "Budi S", true)
        // The initial method has an empty nama, and the edited transfer keeps one entry renamed
        // rather than adding a second.
        assertEquals(listOf("", "Budi S"), methods(tkn, idToko).map { it.get("nama").asString }.sorted())

        // Deletes the first row's method. After confirm, only the initial tipe 1 method remains on
        // the server.
        list.binding.rvDataType3.getChildAt(0).findViewById<View>(R.id.ivDelete).performClick()
        server.confirm()
        assertListed(home, "Budi S", false)
        assertEquals(listOf(1), methods(tkn, idToko).map { it.get("tipe").asInt })
    }

    @Test
    fun theStorePickerShowsTheChosenStoresMethods() {
        val tkn = server.ownerWithStore("budi@pilihtoko.example")
        // A second store is created and only it gets the transfer, so seeing Sari Dua shows that
        // the picker switched stores.
        server.call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Dua", "alamat" to "Jl. Mawar 2", "noHp" to "81234567891"), tkn)
        addTransfer(tkn, idToko(tkn, "Toko Dua"), "Sari Dua")
        val home = server.openStoreSettings()
        openList(home).binding.layoutSelectToko.performClick()
        val picker = server.shown<ZendeRioFragment2>(home)
        val rows = picker.binding.rvToko.getRecyclerView()
        server.idle(5000) { rows.hasText("Toko Dua") }
        rows.tapRow("Toko Dua")
        // btnAssign applies the chosen store, and confirm accepts the dialog that follows.
        picker.binding.btnAssign.performClick()
        server.confirm()

        assertListed(home, "Sari Dua", true)
        assertEquals("Toko Dua", server.shown<PaymentMethodFragment>(home).binding.tvNamaToko.text.toString())
    }

    @Test
    fun anEmptyAccountNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore("budi@kosongbayar.example")
        val home = server.openStoreSettings()
        val form = openAddForm(home, 2)
        form.binding.etNomorAkun.setText("1234567890")
        form.binding.btSubmit.performClick()
        // Idling gives any request time to run. The count stays at the initial 1, so nothing was
        // saved.
        server.idle(1000)

        assertEquals(View.VISIBLE, form.binding.tvWarnNamaAkun.visibility)
        assertEquals(1, methods(tkn, idToko(tkn)).size)
    }

    @Test
    fun typingTheMachineNumberClearsItsWarning() {
        server.ownerWithStore("budi@mesinkosong.example")
        val home = server.openStoreSettings()
        val form = openAddForm(home, 3)
        // Submitting with an empty machine number shows its warning.
        form.binding.btSubmit.performClick()
        server.idle(1000)
        assertEquals(View.VISIBLE, form.binding.tvWarnNomorMesin.visibility)

        // Typing alone hides the warning, without a second submit.
        form.binding.etNomorMesin.setText("EDC-001")
        server.idle(500)
        assertEquals(View.GONE, form.binding.tvWarnNomorMesin.visibility)
    }
}
