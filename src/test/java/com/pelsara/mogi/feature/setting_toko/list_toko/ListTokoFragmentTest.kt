package com.pelsara.mogi.feature.setting_toko.list_toko

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.TokoListAdapter2
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.feature.setting_toko.confirm
import com.pelsara.mogi.feature.setting_toko.openStoreSettings
import com.pelsara.mogi.feature.setting_toko.openOnTablet
import com.pelsara.mogi.feature.setting_toko.clickRow
import com.pelsara.mogi.feature.setting_toko.row
import com.pelsara.mogi.feature.setting_toko.ownerWithStore
import com.pelsara.mogi.feature.setting_toko.pull
import com.pelsara.mogi.feature.setting_toko.shown
import com.pelsara.mogi.feature.setting_toko.snackbar
import com.pelsara.mogi.feature.setting_toko.stores
import com.pelsara.mogi.feature.setting_toko.hasText
import com.pelsara.mogi.feature.setting_toko.tapRow
import com.pelsara.mogi.feature.main.master.MainNewActivity
import fenroren.FenroRenFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Drives the store list ("Profil Toko") from the store settings: listing and order, editing a
 * store, deleting one from a row, a refresh after a cleared search, a delete of a store already
 * gone from the server, and the tablet layout. openList walks the phone home to the list and waits
 * until exactly the named stores show. The checks read the stores from the server, keyed by name
 * through stores(), or read the adapter's items. The class runs every test with a screen height of
 * 1000dp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ListTokoFragmentTest {
    @get:Rule val server = ServerRule()

    /** The owner's store list, reached from the home's store settings, once its rows show. */
    private fun openList(home: MainNewActivity, vararg names: String): RecyclerView {
        server.shown<SettingTokoFragment>(home).binding.rvData.tapRow("Profil Toko")
        val rv = server.shown<ListTokoFragment>(home).binding.veilRecyclerView.getRecyclerView()
        // The wait needs the child count to equal the names given, so callers pass every store
        // they expect.
        server.idle(8000) { rv.childCount == names.size && names.all { rv.hasText(it) } }
        return rv
    }

    @Test
    fun theStoresAreListedAndOneIsEdited() {
        val tkn = server.ownerWithStore("budi@list.example")
        // The second store is given an address so that the edit form has a field to check.
        server.call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Dua", "alamat" to "Jl. Mawar 2", "noHp" to "81234567891"), tkn)
        val home = server.openStoreSettings()
        val rv = openList(home, "Toko Satu", "Toko Dua")
        // The default store comes first.
        assertEquals(listOf("Toko Satu", "Toko Dua"), (rv.adapter as TokoListAdapter2).items.map { it.nmToko })

        rv.tapRow("Toko Dua")
        // Tapping a row opens that store in FenroRenFragment.
        val form = server.shown<FenroRenFragment>(home)
        server.idle(1000)
        // The form is filled from the tapped store, not from the first one.
        assertEquals("Jl. Mawar 2", form.binding.etAlamatToko.text.toString())
        form.binding.etNamaToko.setText("Toko Dua Baru")
        form.binding.btnUpdate.performClick()
        server.confirm()
        // stores() keys by name, so the rename shows up as a new key.
        server.idle(5000) { "Toko Dua Baru" in server.stores(tkn) }

        val saved = server.stores(tkn)
        assertEquals(setOf("Toko Satu", "Toko Dua Baru"), saved.keys)
        assertEquals("Jl. Mawar 2", saved["Toko Dua Baru"]!!.get("alamat").asString)
        // The edit leaves the first store as the default, with defToko at 1.
        assertEquals(1, saved["Toko Satu"]!!.get("defToko").asInt)
    }

    @Test
    fun aStoreIsDeletedFromTheList() {
        val tkn = server.ownerWithStore("budi@del.example")
        server.call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Dua"), tkn)
        val home = server.openStoreSettings()
        val rv = openList(home, "Toko Satu", "Toko Dua")
        // Row 1 is the second store, since the default comes first; the cast gives access to its
        // delete icon.
        val row = rv.row(1) as TokoListAdapter2.TokoViewHolder
        // Only a store that isn't the default can be deleted.
        assertEquals(View.GONE, (rv.row(0) as TokoListAdapter2.TokoViewHolder).binding.rightIcon.visibility)
        // The icon asks for confirmation before the delete is sent.
        row.binding.rightIcon.performClick()
        server.confirm()
        server.idle(5000) { server.stores(tkn).size == 1 }

        assertEquals(setOf("Toko Satu"), server.stores(tkn).keys)
    }

    @Test
    fun aRefreshAfterTheSearchIsClearedListsEveryStore() {
        val tkn = server.ownerWithStore("budi@cari.example")
        server.call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Dua"), tkn)
        val home = server.openStoreSettings()
        val rv = openList(home, "Toko Satu", "Toko Dua")
        val list = server.shown<ListTokoFragment>(home)
        // shown reads the adapter's items on each call, so the waits below see every change.
        val shown = { (rv.adapter as TokoListAdapter2).items.map { it.nmToko } }
        list.binding.etSearch.setText("Dua")
        // The search is sent with the keyboard's search action, as a person sends it.
        list.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        server.idle(5000) { shown() == listOf("Toko Dua") }
        list.binding.etSearch.setText("")
        // A store added meanwhile shows once the owner pulls the list to refresh it.
        server.call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Tiga"), tkn)
        list.binding.pullToRefresh.pull()
        server.idle(5000) { "Toko Tiga" in shown() }

        // Once the search is cleared, the refreshed list holds all three stores, so it is no
        // longer filtered to "Dua".
        assertEquals(setOf("Toko Satu", "Toko Dua", "Toko Tiga"), shown().toSet())
    }

    @Test
    fun deletingAStoreGoneFromTheServerShowsTheServersMessage() {
        val tkn = server.ownerWithStore("budi@gone.example")
        server.call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Dua"), tkn)
        val home = server.openStoreSettings()
        val rv = openList(home, "Toko Satu", "Toko Dua")
        // The store is deleted on the server after the list has loaded, so its row still shows and
        // can be tapped.
        server.call("settings-toko", mapOf("a" to "delToko", "idToko" to server.stores(tkn)["Toko Dua"]!!.get("idToko").asString), tkn)
        (rv.row(1) as TokoListAdapter2.TokoViewHolder).binding.rightIcon.performClick()
        server.confirm()

        // The server's reply message is what the snackbar shows.
        assertEquals("Toko tidak ditemukan.", server.snackbar(home))
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun onATabletTheStoreSettingsListTheStoresAndARowOpensItsDetail() {
        val tkn = server.ownerWithStore("budi@tab.example")
        server.call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Dua", "alamat" to "Jl. Mawar 2"), tkn)
        val host = server.openOnTablet("Profil Toko")
        // The tablet host is searched with last, as openProductTabOnTablet does for its fragment.
        val list = host.supportFragmentManager.fragments.last { it is ListTokoFragment } as ListTokoFragment
        val rv = list.binding.veilRecyclerView.getRecyclerView()
        // This waits on the adapter's items rather than on child views, because the rows are not
        // laid out yet.
        server.idle(8000) { (rv.adapter as TokoListAdapter2).items.size == 2 }
        // The tablet's placeholder frame gives the list no height: lay it out, let its rows bind.
        rv.row(1)
        server.idle(500)
        // clickRow lays the list out again and taps the row that shows the name.
        clickRow(rv, "Toko Dua")
        // The form counts as shown only once it has a view.
        server.idle(5000) { host.supportFragmentManager.fragments.any { it is FenroRenFragment && it.view != null } }
        val form = host.supportFragmentManager.fragments.last { it is FenroRenFragment } as FenroRenFragment
        server.idle(1000)
        // The form shows the address of the tapped store.
        assertEquals("Jl. Mawar 2", form.binding.etAlamatToko.text.toString())
    }
}
