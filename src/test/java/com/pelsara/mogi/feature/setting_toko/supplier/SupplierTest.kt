/*
 * Robolectric tests that drive the supplier screens through their view bindings and then check
 * what the server stored, reading it through the same settings-supplier endpoint the app uses.
 * Each test creates an owner with a store and opens the supplier list on a phone or tablet host.
 * It then acts on views, waits with server.idle until a condition holds, and asserts on both the
 * server's data and the visible list. twoSuppliersListed seeds two suppliers by direct calls
 * before the list opens, so tests that need existing rows skip the form. JUnit builds a new
 * instance per test, so every test gets its own rule.
 */
package com.pelsara.mogi.feature.setting_toko.supplier

import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.list.SupplierAdapter
import app.ui.list.SupplierAdapter2
import com.google.gson.JsonParser
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.pembelian.PembelianAddFragment
import com.pelsara.mogi.feature.pembelian.PembelianFragment
import com.pelsara.mogi.feature.pembelian.PembelianParentFragment
import com.pelsara.mogi.feature.setting_toko.*
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPembelianFragment
import com.pelsara.mogi.laidOut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupplierTest {
    @get:Rule val server = ServerRule()

    /**
     * Reads the owner's stored suppliers straight from the server with action getSupplier,
     * bypassing the UI, and returns the data array; its size is how the tests count saved
     * suppliers.
     */
    private fun suppliers(tkn: String) = server.call("settings-supplier", mapOf("a" to "getSupplier"), tkn).getAsJsonArray("data")

    @Test
    fun anOwnerAddsASupplierThenDeletesIt() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Suplier/Distributor")
        (home.top() as SupplierFragment).binding.fabAdd.performClick()
        // A plain wait with no condition, so that the form fragment is on top before the next line
        // casts top() to it.
        server.idle(1500)
        val form = home.top() as SupplierAddFragment
        form.binding.etNamaSupplier.setText("CV Sumber Rejeki")
        form.binding.etPhoneSupplier.setText("081211112222")
        form.binding.etAlamat.setText("Jl. Pasar 9")
        form.binding.etDescription.setText("Beras dan gula")
        form.binding.btnConfirm.performClick()
        // The save is known to have finished only when the list comes back on top, so the wait is
        // on that rather than on a fixed time.
        server.idle(5000) { home.top() is SupplierFragment }

        val saved = suppliers(tkn)
        assertEquals(1, saved.size())
        assertEquals("CV Sumber Rejeki", saved[0].asJsonObject.get("nmSupplier").asString)
        val list = home.top() as SupplierFragment
        // The adapter fills after the fragment returns, so the row count is awaited before row(0)
        // is read; without this the row may not exist yet.
        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount == 1 }
        list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.performClick()
        server.idle(3000) { home.top() is SupplierAddFragment }
        val edit = home.top() as SupplierAddFragment
        assertEquals("CV Sumber Rejeki", edit.binding.etNamaSupplier.text.toString())
        // In edit mode btnAdd removes the supplier: after it and the confirmation dialog accepted
        // by confirm(), the server holds no supplier.
        edit.binding.btnAdd.performClick()
        server.confirm()
        server.idle(5000) { home.top() is SupplierFragment }
        assertEquals(0, suppliers(tkn).size())
    }

    @Test
    fun anOwnerRenamesASupplierAndDeletesAnotherFromTheListAndThePurchasePickerNoLongerOffersIt() {
        val (tkn, home, list) = twoSuppliersListed()
        val rows = list.binding.veilRecyclerView.getRecyclerView()
        // The position is looked up by name in the adapter's current items on every call, because
        // the list reloads after the rename and positions can shift; the second supplier is then
        // found by its name, not by a remembered row.
        val index = { name: String -> (rows.adapter as SupplierAdapter).items.indexOfFirst { it.nmSupplier == name } }
        rows.row(index("CV Sumber Rejeki")).itemView.performClick()
        server.idle(3000) { home.top() is SupplierAddFragment }
        server.idle(1500)
        (home.top() as SupplierAddFragment).binding.etNamaSupplier.setText("CV Sumber Makmur")
        (home.top() as SupplierAddFragment).binding.btnConfirm.performClick()
        // Saving an existing supplier asks for confirmation, unlike adding one in the first test,
        // so confirm() is needed here.
        server.confirm()
        server.idle(5000) { home.top() is SupplierFragment }
        server.idle(2000)
        // The row's delete icon.
        (rows.row(index("PT Maju")) as SupplierAdapter.SupplierViewHolder).binding.supplierImage.performClick()
        server.confirm()
        // The deletion is checked on the server, polling until exactly one supplier remains.
        server.idle(3000) { suppliers(tkn).size() == 1 }
        assertEquals(listOf("CV Sumber Makmur"), suppliers(tkn).map { it.asJsonObject.get("nmSupplier").asString })
        // The row left shows its own supplier.
        server.idle(3000) { rows.adapter?.itemCount == 1 && rows.row(0).itemView.hasText("CV Sumber Makmur") }
        // The same two facts are asserted again, so that if the wait above runs out the failure
        // shows the actual count and whether the text matched.
        assertEquals(listOf(1, true), listOf(rows.adapter?.itemCount, rows.row(0).itemView.hasText("CV Sumber Makmur")))

        // The purchase form's supplier picker, on the home's purchases entry.
        val shop = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        server.idle(3000)
        laidOut(shop.binding.menuList!!).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        server.idle(3000)
        (shop.supportFragmentManager.fragments.last { it is PembelianParentFragment }.childFragmentManager
            .fragments.first { it is PembelianFragment } as PembelianFragment).getBinding().fab.performClick()
        server.idle(3000)
        (shop.top() as ProductAssignPembelianFragment).getBinding().buttonSave.performClick()
        server.idle(2000)
        (shop.top() as PembelianAddFragment).getBinding().btAddSupplier.performClick()
        server.idle(3000)
        // The picker uses its own adapter, SupplierAdapter2; it offering only the renamed supplier
        // shows that both the rename and the deletion reach it.
        val picker = shop.top() as SupplierAssignFragment
        server.idle(3000) { picker.getBinding().veilList.getRecyclerView().adapter?.itemCount == 1 }
        assertEquals(listOf("CV Sumber Makmur"), (picker.getBinding().veilList.getRecyclerView().adapter as SupplierAdapter2).items.map { it.nmSupplier })
    }

    @Test
    fun aSearchKeepsEverySupplierInTheOfflineCache() {
        // Only the list fragment is needed; the token and the host in the triple go unused.
        val list = twoSuppliersListed().third
        val rows = list.binding.veilRecyclerView.getRecyclerView()
        list.binding.etSearch.setText("Maju")
        // The search is triggered through the keyboard's search action, so IME_ACTION_SEARCH is
        // sent after the text is set.
        list.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        server.idle(3000) { rows.adapter?.itemCount == 1 }

        // What the list falls back to when the server can't be reached.
        val userId = JsonParser.parseString(MultiDexApp.prefs().getString("dataL", "")).asJsonObject.get("userId").asString
        // The cache is keyed by the userId kept as JSON in the dataL preference and is read inside
        // runBlocking on Dispatchers.IO. Both suppliers must still be there while the filtered
        // list shows one, so a search result does not replace the cache; sorted() makes the check
        // independent of storage order.
        val cached = runBlocking(Dispatchers.IO) { MultiDexApp.database.supplierDao().getByUserId(userId) }
        assertEquals(listOf("CV Sumber Rejeki", "PT Maju"), cached.map { it.nmSupplier }.sorted())
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Suplier/Distributor")
        (home.top() as SupplierFragment).binding.fabAdd.performClick()
        server.idle(1500)
        val form = home.top() as SupplierAddFragment
        form.binding.etPhoneSupplier.setText("081211112222")
        form.binding.btnConfirm.performClick()
        server.idle(1500)

        // The empty-name warning appears in tvPrice with the warn_empty_name_supplier text; the
        // zero count shows that nothing reached the server.
        assertEquals(View.VISIBLE, form.binding.tvPrice.visibility)
        assertEquals(form.getString(R.string.warn_empty_name_supplier), form.binding.tvPrice.text.toString())
        assertEquals(0, suppliers(tkn).size())
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun onATabletTheSupplierFormStaysOpenUntilItSaves() {
        val tkn = server.ownerWithStore()
        val host = server.openOnTablet("Suplier/Distributor")
        (host.top() as SupplierFragment).binding.fabAdd.performClick()
        server.idle(2000)
        val form = host.top() as SupplierAddFragment
        form.binding.etNamaSupplier.setText("CV Sumber Rejeki")
        form.binding.etPhoneSupplier.setText("081211112222")
        form.binding.etAlamat.setText("Jl. Pasar 9")
        form.binding.btnConfirm.performClick()
        // On the tablet the form stays on top after saving, so the wait watches the server instead
        // of top().
        server.idle(5000) { suppliers(tkn).size() == 1 }
        assertEquals("CV Sumber Rejeki", suppliers(tkn)[0].asJsonObject.get("nmSupplier").asString)
        server.idle(3000)
        // The list is found among the activity's fragments rather than through top(), since the
        // form is still the top screen.
        val list = host.supportFragmentManager.fragments.last { it is SupplierFragment } as SupplierFragment
        assertEquals(1, list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount)
    }

    /** An owner's two suppliers, their list open on the phone once it shows both. */
    private fun twoSuppliersListed(): Triple<String, MainNewActivity, SupplierFragment> {
        val tkn = server.ownerWithStore()
        // Each call saves one supplier directly with action svSupplier. Both use the same phone
        // number and the list still expects two rows, so a repeated phone is accepted.
        for (name in listOf("CV Sumber Rejeki", "PT Maju")) server.call("settings-supplier", mapOf("a" to "svSupplier", "nmSupplier" to name, "noHp" to "81211112222"), tkn)
        val home = server.openOnPhone("Suplier/Distributor")
        val list = home.top() as SupplierFragment
        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount == 2 }
        return Triple(tkn, home, list)
    }
}
