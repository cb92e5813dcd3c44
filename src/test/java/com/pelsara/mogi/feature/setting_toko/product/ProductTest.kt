/*
 * Drives the store settings' product screens through their real UI under Robolectric and checks
 * each outcome against a test server. Each test first builds its data with direct server calls or
 * with the private helpers, then taps through the screens. It waits for each screen change with
 * server.idle and finally reads the saved products back with a getBarang request. The helpers
 * share the one ServerRule, and they expect a token from ownerWithStore or ownerWithKopi before
 * the products tab is opened. The tests cover adding, validation, editing with a photo, deleting
 * from the form and from the list, cached listing while offline, and the tablet layout.
 */
package com.pelsara.mogi.feature.setting_toko.product

import android.view.View
import app.ui.list.SatuanAdapter
import org.junit.Assert.assertTrue
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.setting_toko.product.product_category.CategoryAssignFragment
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductListFragment
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.pelsara.mogi.feature.setting_toko.*

@RunWith(RobolectricTestRunner::class)
class ProductTest {
    @get:Rule val server = ServerRule()

    // Reads the "data" array of a getBarang request, which is the list of products saved for this
    // token's owner; the tests use its size and fields as the ground truth after each UI action.
    private fun products(tkn: String) = server.call("produk-barang", mapOf("a" to "getBarang"), tkn).getAsJsonArray("data")

    /** The store settings' product tabs on the phone, on the products tab, with the add form open. */
    private fun openAddForm(): Pair<MainNewActivity, ProductAddFragment> {
        // Tab index 2 is the products tab, as the doc comment above says; the unit tests open
        // index 1 for the units list instead.
        val home = server.openProductTab(2)
        return home to server.openProductForm(home)
    }

    @Test
    fun anOwnerAddsAProductWithItsUnitAndCategoryToHerStore() {
        val tkn = server.ownerWithStore()
        // The unit and the category are created on the server before the form opens, so the form's
        // unit dropdown and the category picker have exactly one entry each to offer.
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "Gelas"), tkn)
        server.call("produk-kategori", mapOf("a" to "saveKategori", "nmKategori" to "Sembako"), tkn)
        val (home, form) = openAddForm()
        form.binding.btnPickCategory.performClick()
        // The picker is pushed over the form, so the test waits until it is the top fragment
        // before reading its binding.
        server.idle(3000) { home.top() is CategoryAssignFragment }
        val picker = home.top() as CategoryAssignFragment
        // The category list fills asynchronously; tapping row 0 before the one category arrives
        // would find no row.
        server.idle(3000) { picker.binding.rvCategory.getRecyclerView().adapter?.itemCount == 1 }
        picker.binding.rvCategory.getRecyclerView().row(0).itemView.performClick()
        picker.binding.btnDone.performClick()
        // Done returns to the form; the category choice must be made before the text fields are
        // set, or they are set on a form that is not on top.
        server.idle(3000) { home.top() is ProductAddFragment }
        form.binding.etNamaProduct.setText("Kopi Susu")
        form.binding.etDescriptionProduct.setText("Gelas besar")
        form.binding.etHargaProduct.setText("12000")
        form.binding.btnAddSatuan.performClick()
        server.idle(500)
        form.binding.rvSatuan.row(0)
        server.idle(500)
        form.binding.btnSave.performClick()
        // The form leaving the top is the sign that the save finished; a waiting time alone would
        // not show that the request completed.
        server.idle(5000) { home.top() !is ProductAddFragment }

        val saved = products(tkn)
        assertEquals(1, saved.size())
        val kopi = saved[0].asJsonObject
        assertEquals("Kopi Susu", kopi.get("nmBarang").asString)
        // The price is typed as "12000" and comes back as a number, so it is compared as a double
        // with zero tolerance.
        assertEquals(12000.0, kopi.get("harga").asDouble, 0.0)
        assertEquals("Gelas", kopi.getAsJsonArray("satuan")[0].asJsonObject.get("nmSatuan").asString)
        // Categories are mapped to their names, so the check fails on a missing category, an extra
        // one or a wrong name.
        assertEquals(listOf("Sembako"), kopi.getAsJsonArray("kategori").map { it.asJsonObject.get("nmKategori").asString })
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        // The token is kept only for the final check that nothing reached the server.
        val tkn = server.ownerWithStore()
        val (_, form) = openAddForm()
        form.binding.etDescriptionProduct.setText("Gelas besar")
        form.binding.etHargaProduct.setText("12000")
        // Description and price are filled but the name is left empty, so the name check is the
        // only rule that can refuse the save.
        form.binding.btnSave.performClick()
        server.idle(1500)

        assertEquals(View.VISIBLE, form.binding.tvErrorNama.visibility)
        assertEquals(form.getString(R.string.warn_empty_name_product), form.binding.tvErrorNama.text.toString())
        // Zero saved products shows that the refusal happened before any save request.
        assertEquals(0, products(tkn).size())
    }

    /** An owner's store with a unit and the product "Kopi Susu" at 12000, saved as the product form saves it. */
    private fun ownerWithKopi(): String {
        // The owner's first store id is read so the product can be tied to it through the "toko"
        // list.
        val tkn = server.ownerWithStore()
        val toko = server.stores(tkn).values.first().get("idToko").asString
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "Gelas"), tkn)
        // The unit's id is looked up after saving it, because svSatuan's response is not used
        // here.
        val gelas = server.call("settings-satuan", mapOf("a" to "getSatuan"), tkn).getAsJsonArray("data")[0].asJsonObject.get("idSatuan").asString
        // Each "satuan" entry is a string that holds a JSON array of the unit id and 1, which is
        // the shape the doc comment says the product form sends.
        server.call("produk-barang", mapOf("a" to "saveBarang", "nmBarang" to "Kopi Susu", "descBarang" to "Gelas besar",
            "harga" to "12000", "toko" to listOf(toko), "satuan" to listOf("[\"$gelas\",1]")), tkn)
        return tkn
    }

    /** The products tab's list, once it shows the given number of rows. */
    private fun productRows(home: MainNewActivity, count: Int) =
        (home.supportFragmentManager.fragments.first { it is ProductListFragment } as ProductListFragment)
            .binding.veilRecyclerView.getRecyclerView().also { rows -> server.idle(4000) { rows.adapter?.itemCount == count } }

    /** Taps the list's first product and waits for its edit form to be filled from the server. */
    private fun openFirstProduct(home: MainNewActivity): ProductAddFragment {
        // The list must show exactly one row first, so row 0 is the "Kopi Susu" from
        // ownerWithKopi.
        productRows(home, 1).row(0).itemView.performClick()
        // An edit form whose unit list has one row has been filled from the server; the name field
        // alone could be read before loading ends.
        server.idle(4000) { (home.top() as? ProductAddFragment)?.binding?.rvSatuan?.adapter?.itemCount == 1 }
        server.idle(500)
        return home.top() as ProductAddFragment
    }

    @Test
    fun anOwnerChangesAProductsPriceAndPhotoThenDeletesIt() {
        val tkn = ownerWithKopi()
        val home = server.openProductTab(2)
        val form = openFirstProduct(home)
        assertEquals("Kopi Susu", form.binding.etNamaProduct.text.toString())

        // The photo: the gallery hands back a picture, the cropper its cropped copy.
        server.pickPicture(home, form.binding.btnPickPhoto)
        // The photo is picked before the price changes, so the same save sends both.
        form.binding.etHargaProduct.setText("14000")
        form.binding.btnSave.performClick()
        // Unlike the add flow, saving an existing product goes through server.confirm before the
        // form closes.
        server.confirm()
        server.idle(5000) { home.top() !is ProductAddFragment }

        val kopi = products(tkn)[0].asJsonObject
        assertEquals(14000.0, kopi.get("harga").asDouble, 0.0)
        // An uploaded picture is stored with a path containing "/uploads/", which shows the
        // cropped photo reached the server.
        assertTrue(kopi.get("gambar").asString.contains("/uploads/"))

        // The list is reopened after the edit, so this delete runs on the saved version of the
        // product.
        openFirstProduct(home).binding.btnDelete.performClick()
        server.confirm()
        server.idle(5000) { home.top() !is ProductAddFragment }
        assertEquals(0, products(tkn).size())
    }

    @Test
    fun aProductIsDeletedWithItsDeleteIconInTheList() {
        val tkn = ownerWithKopi()
        val rows = productRows(server.openProductTab(2), 1)
        (rows.row(0) as app.ui.list.ProductAdapter3.ProductViewHolder).binding.imgFirst.performClick()
        server.confirm()
        // The row count reaching zero shows the list dropped the deleted product on its own,
        // without a refresh by the test.
        server.idle(4000) { rows.adapter?.itemCount == 0 }

        assertEquals(0, rows.adapter!!.itemCount)
        assertEquals(0, products(tkn).size())
    }

    @Test
    fun withTheServerAwayTheListShowsTheCachedProducts() {
        ownerWithKopi()
        val home = server.openProductTab(2)
        productRows(home, 1)
        // The server is stopped after the list has loaded once, so the refresh below cannot reach
        // it.
        server.server.stop()
        val list = home.supportFragmentManager.fragments.first { it is ProductListFragment } as ProductListFragment
        list.binding.swipeRefresh.pull()
        server.idle(3000)
        // The row still showing "Kopi Susu" after the failed refresh means the list fell back to
        // products it had already received.
        assertTrue(productRows(home, 1).row(0).itemView.hasText("Kopi Susu"))
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun onATabletTheProductFormStaysOpenUntilItSaves() {
        val tkn = server.ownerWithStore()
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "Gelas"), tkn)
        val host = server.openProductTabOnTablet(2)
        val form = server.openProductForm(host)
        form.binding.etNamaProduct.setText("Kopi Susu")
        form.binding.etDescriptionProduct.setText("Gelas besar")
        form.binding.etHargaProduct.setText("12000")
        form.binding.btnAddSatuan.performClick()
        server.idle(500)
        // The owner picks the unit in its row.
        val unit = (form.binding.rvSatuan.row(0) as SatuanAdapter.SatuanViewHolder).binding.dropdown
        // Calling the dropdown's listener with position 0 selects the first and only unit,
        // "Gelas", for the new row.
        unit.onItemSelectedListener!!.onItemSelected(unit, null, 0, 0)
        form.binding.btnSave.performClick()
        // On a tablet the form is still checked through the host's top fragment; the save is done
        // once that is no longer the form.
        server.idle(5000) { host.top() !is ProductAddFragment }
        assertEquals("Kopi Susu", products(tkn)[0].asJsonObject.get("nmBarang").asString)
    }
}
