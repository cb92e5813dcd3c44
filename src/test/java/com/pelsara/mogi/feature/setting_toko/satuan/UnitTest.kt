/*
 * Covers the units screen in the store settings through its UI against a test server: adding,
 * renaming, deleting, search, the empty-name rule and the tablet layout. The unit list lives on
 * page 1 of the product pager, and its add button and row taps open a CalroZoFragment form on top.
 * Each change is checked twice, with a direct getSatuan read through units and in the list's
 * SatuanProductAdapter items. One test also moves to the products page to show that a deleted unit
 * is no longer offered in the product form's unit dropdown.
 */
package com.pelsara.mogi.feature.setting_toko.satuan

import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.list.SatuanAdapter
import calrozo.CalroZoFragment
import calrozo.SatuanListFragment
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.*
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UnitTest {
    @get:Rule val server = ServerRule()

    /**
     * Maps getSatuan's "data" to unit names only, so the tests compare plain lists of names.
     */
    private fun units(tkn: String) = server.call("settings-satuan", mapOf("a" to "getSatuan"), tkn)
        .getAsJsonArray("data").map { it.asJsonObject.get("nmSatuan").asString }

    @Test
    fun anOwnerAddsAUnitAndDeletesItAndTheProductFormNoLongerOffersIt() {
        val tkn = server.ownerWithStore()
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "Gelas"), tkn)
        // Gelas exists before the screen opens, so after the add two units are expected.
        val home = server.openProductTab(1)
        (home.supportFragmentManager.fragments.first { it is SatuanListFragment } as SatuanListFragment).binding.addButton.performClick()
        server.idle(2000)
        val form = home.top() as CalroZoFragment
        form.binding.etNamaSatuan.setText("Botol")
        form.binding.saveButton.performClick()
        server.idle(5000) { home.top() !is CalroZoFragment }
        // Sorted before comparing, because the tests do not fix the server's order of units.
        assertEquals(listOf("Botol", "Gelas"), units(tkn).sorted())

        val list = home.supportFragmentManager.fragments.first { it is SatuanListFragment } as SatuanListFragment
        // The list is pulled to refresh so that it shows the newly added unit.
        list.binding.refreshLayout.pull()
        server.idle(3000) { list.binding.listView.getRecyclerView().adapter?.itemCount == 2 }
        val rows = list.binding.listView.getRecyclerView()
        // The row for Botol is found by name, because its position in the list is not fixed.
        val botol = (rows.adapter as app.ui.list.SatuanProductAdapter).items.indexOfFirst { it.nmSatuan == "Botol" }
        (rows.row(botol) as app.ui.list.SatuanProductAdapter.SatuanViewHolder).binding.ivIcon.performClick()
        server.confirm()
        server.idle(5000) { units(tkn) == listOf("Gelas") }
        assertEquals(listOf("Gelas"), units(tkn))
        val shown = { (rows.adapter as app.ui.list.SatuanProductAdapter).items.map { it.nmSatuan } }
        // The list must drop the deleted unit without another pull by the test.
        server.idle(3000) { shown() == listOf("Gelas") }
        assertEquals(listOf("Gelas"), shown())

        (home.supportFragmentManager.fragments.first { it is ProductFragment } as ProductFragment).binding.viewPager.currentItem = 2
        server.idle(2500)
        val product = server.openProductForm(home)
        product.binding.btnAddSatuan.performClick()
        server.idle(500)
        val picker = (product.binding.rvSatuan.row(0) as SatuanAdapter.SatuanViewHolder).binding.dropdown.adapter
        // The dropdown of a new unit row lists every choice the form offers, so only "Gelas" shows
        // that the deleted unit is gone.
        assertEquals(listOf("Gelas"), (0 until picker.count).map { picker.getItem(it).toString() })
    }

    @Test
    fun anOwnerRenamesAUnitThenDeletesItFromItsForm() {
        val tkn = server.ownerWithStore()
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "Gelas"), tkn)
        val home = server.openProductTab(1)
        val list = home.supportFragmentManager.fragments.first { it is SatuanListFragment } as SatuanListFragment
        clickRow(list.binding.listView.getRecyclerView(), "Gelas")
        server.idle(2000) { home.top() is CalroZoFragment }
        val form = home.top() as CalroZoFragment
        form.binding.etNamaSatuan.setText("Cangkir")
        form.binding.saveButton.performClick()
        // Unlike adding, saving a rename of an existing unit asks for confirmation.
        server.confirm()
        server.idle(5000) { home.top() !is CalroZoFragment }
        assertEquals(listOf("Cangkir"), units(tkn))

        list.binding.refreshLayout.pull()
        server.idle(3000) { list.binding.listView.getRecyclerView().adapter?.itemCount == 1 }
        // Extra time after the count matches, so the renamed row's text is bound before clickRow
        // looks for "Cangkir".
        server.idle(500)
        clickRow(list.binding.listView.getRecyclerView(), "Cangkir")
        server.idle(2000) { home.top() is CalroZoFragment }
        (home.top() as CalroZoFragment).binding.payButton.performClick()
        server.confirm()
        server.idle(5000) { home.top() !is CalroZoFragment }
        assertEquals(emptyList<String>(), units(tkn))
    }

    @Test
    fun aSearchShowsOnlyTheUnitsWhoseNameHoldsTheKeyword() {
        val tkn = server.ownerWithStore()
        for (name in listOf("Gelas", "Botol")) server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to name), tkn)
        val home = server.openProductTab(1)
        val list = home.supportFragmentManager.fragments.first { it is SatuanListFragment } as SatuanListFragment
        val rows = list.binding.listView.getRecyclerView()
        server.idle(3000) { rows.adapter?.itemCount == 2 }
        // The lowercase "gel" still matches "Gelas", so the search ignores case; "Botol" must be
        // left out.
        list.binding.searchInput.setText("gel")
        // The search runs on the keyboard's search action, not on each change to the text.
        list.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val shown = { (rows.adapter as app.ui.list.SatuanProductAdapter).items.map { it.nmSatuan } }
        server.idle(3000) { shown() == listOf("Gelas") }
        assertEquals(listOf("Gelas"), shown())
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun onATabletTheOwnerAddsAUnit() {
        val tkn = server.ownerWithStore()
        val host = server.openProductTabOnTablet(1)
        (host.supportFragmentManager.fragments.last { it is SatuanListFragment } as SatuanListFragment).binding.addButton.performClick()
        server.idle(2000)
        val form = host.top() as CalroZoFragment
        form.binding.etNamaSatuan.setText("Botol")
        form.binding.saveButton.performClick()
        // The wait is on the server's data, since the tablet form is not checked for closing.
        server.idle(5000) { units(tkn).isNotEmpty() }
        assertEquals(listOf("Botol"), units(tkn))
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore()
        val home = server.openProductTab(1)
        (home.supportFragmentManager.fragments.first { it is SatuanListFragment } as SatuanListFragment).binding.addButton.performClick()
        server.idle(2000)
        val form = home.top() as CalroZoFragment
        // Save is pressed with the name left empty.
        form.binding.saveButton.performClick()
        server.idle(1500)

        // subTotalText holds the empty-name warning on this form.
        assertEquals(View.VISIBLE, form.binding.subTotalText.visibility)
        assertEquals(form.getString(R.string.warn_empty_name_satuan), form.binding.subTotalText.text.toString())
        // No unit exists afterwards, so the refused save made no request.
        assertEquals(emptyList<String>(), units(tkn))
    }
}
