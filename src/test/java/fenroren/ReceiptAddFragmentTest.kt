/*
 * Seeds a store's receipt setting through settings-receipt and opens tab 2 of that store's detail
 * with openStoreTab. The test edits the form, saves it with a confirmation and reads the setting
 * back with getReceiptToko. It then follows the preview button's started activity into a built
 * ReceiptPreviewActivity.
 */
package fenroren

import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.confirm
import com.pelsara.mogi.feature.setting_toko.openStoreSettings
import com.pelsara.mogi.feature.setting_toko.ownerWithStore
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity
import com.pelsara.mogi.feature.setting_toko.shown
import com.pelsara.mogi.feature.setting_toko.stores
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ReceiptAddFragmentTest {
    @get:Rule val server = ServerRule()

    @Test
    fun theReceiptSettingsAreSavedAndPreviewed() {
        val tkn = server.ownerWithStore("budi@struk.example")
        val idToko = server.stores(tkn)["Toko Satu"]!!.get("idToko").asString
        // The seeded values, size 80 and a note, give the form something to load before it is
        // edited.
        server.call("settings-receipt", mapOf("a" to "svReceiptToko", "idToko" to idToko, "ukuran" to "80", "note" to "Terima kasih"), tkn)
        val home = server.openStoreSettings()
        server.openStoreTab(home, "Toko Satu", 2)
        val receipt = server.shown<ReceiptAddFragment>(home)
        // The form fills from the server after it appears, so the wait is on the seeded note
        // showing.
        server.idle(5000) { receipt.binding.noteInput.text.toString() == "Terima kasih" }
        // Position 0 matches the seeded 80; selecting position 1 below saves 58, so the spinner
        // lists 80 first and then 58.
        assertEquals(0, receipt.binding.spinner.selectedItemPosition)

        receipt.binding.noteInput.setText("Terima kasih sudah belanja")
        receipt.binding.igInput.setText("@tokosatu")
        receipt.binding.spinner.setSelection(1)
        server.idle(500)
        receipt.binding.saveButton.performClick()
        server.confirm()
        // A local function, so that each poll of the wait reads the server again.
        fun saved() = server.call("settings-receipt", mapOf("a" to "getReceiptToko", "idToko" to idToko), tkn).getAsJsonObject("data")
        server.idle(5000) { saved().get("ig").asString == "@tokosatu" }
        assertEquals("Terima kasih sudah belanja", saved().get("note").asString)
        assertEquals(58, saved().get("ukuran").asInt)

        // The preview shows the form as it stands, with the store's name.
        receipt.binding.previewButton.performClick()
        // The preview is started for a result; Robolectric only records the intent, so the test
        // builds the activity from it itself.
        val preview = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(ReceiptPreviewActivity::class.java.name, preview.component!!.className)
        val shown = Robolectric.buildActivity(ReceiptPreviewActivity::class.java, preview).setup().get()
        server.idle(2000)
        assertEquals("Toko Satu", shown.binding.tvStoreName.text.toString())
        assertEquals("@tokosatu", shown.binding.tvIg.text.toString())
    }
}
