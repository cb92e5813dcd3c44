/*
 * Drives the category screens of the product settings on a phone and a tablet against the
 * ServerRule's server, and checks each outcome by calling the server directly rather than by
 * reading the screen. Each test seeds an owner and store with ownerWithStore, opens the product
 * screen on tab 0, acts on the list and the add or edit form, then idles until the form leaves the
 * top of the stack before it reads the server. The first test also follows a deleted category into
 * the product form's category picker, whose choices it reads from a private field.
 */
package com.pelsara.mogi.feature.setting_toko.category

import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.*
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import com.pelsara.mogi.feature.setting_toko.product.product_category.CategoryAssignFragment
import com.pelsara.mogi.feature.setting_toko.product.product_category.ProductCategoryAddFragment
import com.pelsara.mogi.feature.setting_toko.product.product_category.ProductCategoryFragment
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    @get:Rule val server = ServerRule()

    /**
     * Gives the business's category names in the order the server returns them; a caller sorts
     * them when only the set of names matters.
     */
    private fun categories(tkn: String) = server.call("produk-kategori", mapOf("a" to "getKategori"), tkn)
        .getAsJsonArray("data").map { it.asJsonObject.get("nmKategori").asString }

    @Test
    fun anOwnerAddsACategoryAndDeletesItAndTheProductFormNoLongerOffersIt() {
        // ownerWithStore signs in and stores the token in prefs, so it must run before any
        // activity is built.
        val tkn = server.ownerWithStore()
        // This category is seeded over the API, so after the delete there is still one name for
        // the list and the picker to show.
        server.call("produk-kategori", mapOf("a" to "saveKategori", "nmKategori" to "Makanan"), tkn)
        val home = server.openProductTab(0)
        (home.supportFragmentManager.fragments.first { it is ProductCategoryFragment } as ProductCategoryFragment).binding.addButton.performClick()
        server.idle(2000)
        val form = home.top() as ProductCategoryAddFragment
        form.binding.etNamaProduct.setText("Minuman")
        form.binding.fourthButton.performClick()
        // The save counts as done once the add form is popped; the server read below relies on
        // that wait.
        server.idle(5000) { home.top() !is ProductCategoryAddFragment }
        // Sorted, because the server's order is not part of this check.
        assertEquals(listOf("Makanan", "Minuman"), categories(tkn).sorted())

        val list = home.supportFragmentManager.fragments.first { it is ProductCategoryFragment } as ProductCategoryFragment
        // The list is pulled to refresh, and the wait for 2 rows confirms that it holds both the
        // seeded category and the added one.
        list.binding.swipeRefresh.pull()
        server.idle(3000) { list.binding.veilList.getRecyclerView().adapter?.itemCount == 2 }
        val rows = list.binding.veilList.getRecyclerView()
        // The row is found by name in the adapter's items, because the test does not fix the order
        // the server sends.
        val minuman = (rows.adapter as app.ui.list.CategoryAdapter).items.indexOfFirst { it.nmKategori == "Minuman" }
        rows.row(minuman).itemView.performClick()
        server.idle(2000) { home.top() is ProductCategoryAddFragment }
        (home.top() as ProductCategoryAddFragment).binding.thirdButton.performClick()
        server.confirm()
        server.idle(5000) { home.top() !is ProductCategoryAddFragment }
        assertEquals(listOf("Makanan"), categories(tkn))

        (home.supportFragmentManager.fragments.first { it is ProductFragment } as ProductFragment).binding.viewPager.currentItem = 2
        server.idle(2500)
        server.openProductForm(home).binding.btnPickCategory.performClick()
        server.idle(3000)
        val picker = home.top() as CategoryAssignFragment
        // offered reads the picker's private categories field by reflection on each call, so the
        // wait below sees the list once it has loaded.
        @Suppress("UNCHECKED_CAST")
        val offered = { CategoryAssignFragment::class.java.getDeclaredField("categories").apply { isAccessible = true }
            .get(picker) as List<com.pelsara.mogi.model.DataProductKategoriModel> }
        server.idle(2000) { offered().isNotEmpty() }
        // Only the surviving category is offered, so the deleted one is gone from what the picker
        // loads.
        assertEquals(listOf("Makanan"), offered().map { it.nmKategori })
    }

    @Test
    fun anOwnerRenamesACategoryAndAssignsAProductToIt() {
        val tkn = server.ownerWithStore()
        // A product needs a unit and a store: the unit is made first, and its id is read back as
        // the first item of getSatuan.
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "pcs"), tkn)
        val pcs = server.call("settings-satuan", mapOf("a" to "getSatuan"), tkn).getAsJsonArray("data")[0].asJsonObject.get("idSatuan").asString
        server.call("produk-barang", mapOf("a" to "saveBarang", "nmBarang" to "Kopi Bubuk", "harga" to "15000",
            "toko" to listOf(server.stores(tkn).getValue("Toko Satu").get("idToko").asString), "satuan" to listOf("[\"$pcs\",1]")), tkn)
        server.call("produk-kategori", mapOf("a" to "saveKategori", "nmKategori" to "Makanan"), tkn)
        val home = server.openProductTab(0)
        val list = home.supportFragmentManager.fragments.first { it is ProductCategoryFragment } as ProductCategoryFragment
        server.idle(3000) { list.binding.veilList.getRecyclerView().adapter?.itemCount == 1 }
        // The only row is the seeded category, and tapping it opens that category in the edit
        // form.
        list.binding.veilList.getRecyclerView().row(0).itemView.performClick()
        server.idle(3000) { home.top() is ProductCategoryAddFragment }
        val form = home.top() as ProductCategoryAddFragment
        form.binding.etNamaProduct.setText("Minuman")
        // primaryButton opens the product picker; pickTheOneProduct picks the one seeded product
        // and returns to this form.
        form.binding.primaryButton.performClick()
        server.pickTheOneProduct(home)
        form.binding.fourthButton.performClick()
        // Saving an existing category raises a confirmation, which the add in the first test does
        // not.
        server.confirm()
        server.idle(5000) { home.top() !is ProductCategoryAddFragment }

        // With a single category, the first item of getKategori is the renamed one, and its record
        // carries the assigned product's name.
        val saved = server.call("produk-kategori", mapOf("a" to "getKategori"), tkn).getAsJsonArray("data")[0].asJsonObject
        assertEquals("Minuman", saved.get("nmKategori").asString)
        assertEquals("Kopi Bubuk", saved.get("nmBarang").asString)
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore()
        val home = server.openProductTab(0)
        (home.supportFragmentManager.fragments.first { it is ProductCategoryFragment } as ProductCategoryFragment).binding.addButton.performClick()
        server.idle(2000)
        val form = home.top() as ProductCategoryAddFragment
        // Save is tapped with the name left empty.
        form.binding.fourthButton.performClick()
        server.idle(1500)

        assertEquals(View.VISIBLE, form.binding.titleText.visibility)
        assertEquals(form.getString(R.string.warn_empty_name_cat), form.binding.titleText.text.toString())
        // No request was made, so the server still has no categories.
        assertEquals(emptyList<String>(), categories(tkn))
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun onATabletTheCategoryFormStaysOpenUntilItSaves() {
        val tkn = server.ownerWithStore()
        // The tablet host is searched with last, as openProductTabOnTablet does.
        val host = server.openProductTabOnTablet(0)
        val list = host.supportFragmentManager.fragments.last { it is ProductCategoryFragment } as ProductCategoryFragment
        list.binding.addButton.performClick()
        server.idle(2000)
        val form = host.top() as ProductCategoryAddFragment
        form.binding.etNamaProduct.setText("Minuman")
        form.binding.fourthButton.performClick()
        // On the tablet the form also leaves the top once it has saved, and the test then waits
        // for it.
        server.idle(5000) { host.top() !is ProductCategoryAddFragment }
        assertEquals(listOf("Minuman"), categories(tkn))
        // Here the list is expected to reach one row without a pull.
        server.idle(3000) { list.binding.veilList.getRecyclerView().adapter?.itemCount == 1 }
        assertEquals(1, list.binding.veilList.getRecyclerView().adapter?.itemCount)
    }
}
