/*
 * Defines openStoreTab, which walks from store settings to one store's detail pager;
 * ReceiptAddFragmentTest uses it too. The test here seeds tax 11 and service 2.5 through
 * produk-tax and checks that the TaxServiceFragment on tab 1 shows them. It then edits and saves
 * both values and reads them back with getTaxDtl.
 */
package fenroren

import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.data_toko.FenroRenParentFragment
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.feature.setting_toko.confirm
import com.pelsara.mogi.feature.setting_toko.hasText
import com.pelsara.mogi.feature.setting_toko.list_toko.ListTokoFragment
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

/** Opens the store's detail from the home's store list and moves to the given tab. */
fun ServerRule.openStoreTab(home: MainNewActivity, store: String, tab: Int) {
    shown<SettingTokoFragment>(home).binding.rvData.tapRow("Profil Toko")
    val rv: RecyclerView = shown<ListTokoFragment>(home).binding.veilRecyclerView.getRecyclerView()
    // The store list loads from the server, so the store's row text is awaited, for up to 8000,
    // before it is tapped.
    idle(8000) { rv.hasText(store) }
    rv.tapRow(store)
    // The tab is switched by setting the pager's page directly rather than by tapping: tab 1 is
    // taxes and tab 2 the receipt.
    shown<FenroRenParentFragment>(home).getBinding().viewPager.currentItem = tab
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class TaxServiceFragmentTest {
    @get:Rule val server = ServerRule()

    @Test
    fun theStoresTaxAndServiceChargeAreReadAndSaved() {
        val tkn = server.ownerWithStore("budi@tax.example")
        val idToko = server.stores(tkn)["Toko Satu"]!!.get("idToko").asString
        server.call("produk-tax", mapOf("a" to "saveTax", "idToko" to idToko, "tax" to "11", "service" to "2.5"), tkn)
        val home = server.openStoreSettings()
        server.openStoreTab(home, "Toko Satu", 1)
        val tax = server.shown<TaxServiceFragment>(home)
        // The form fills from the server after it appears, so the wait is on the seeded service
        // value showing.
        server.idle(5000) { tax.binding.etService.text.toString() == "2.5" }
        // The tax may be shown with a decimal part, for example "11.0" or "11,0"; cutting at
        // either separator leaves "11" to compare.
        assertEquals("11", tax.binding.etTax.text.toString().substringBefore(".").substringBefore(","))

        tax.binding.etTax.setText("10")
        tax.binding.etService.setText("5")
        tax.binding.buttonSecondary.performClick()
        server.confirm()
        // Polls the server until the saved tax reads 10.0; the value is compared as a double
        // because it may come back as a number or as a string.
        server.idle(5000) { server.call("produk-tax", mapOf("a" to "getTaxDtl", "idToko" to idToko), tkn)
            .getAsJsonObject("data").get("tax").asDouble == 10.0 }

        val saved = server.call("produk-tax", mapOf("a" to "getTaxDtl", "idToko" to idToko), tkn).getAsJsonObject("data")
        assertEquals(10.0, saved.get("tax").asDouble, 0.0)
        assertEquals(5.0, saved.get("service").asDouble, 0.0)
    }
}
