/*
 * Tests switching the active store. Both tests make a shop with a second store, open a store
 * picker from the home and use pick() to choose the branch. Each then checks the screen that shows
 * the active store. The owner reaches the picker from store settings on a phone, while a cashier
 * assigned to both stores reaches it from the tablet header and checks the sales subtitle.
 * GsonControl.getSelectedToko() is read as the active store before and after each switch.
 */
package com.pelsara.mogi.feature.main

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.penjualan.PenjualanParentFragment
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.utils.GsonControl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import zenderio.ZendeRioFragment2
import zenderio.ZendeRioFragment3

@RunWith(RobolectricTestRunner::class)
class StoreSwitchTest {
    @get:Rule val server = ServerRule()

    private fun FragmentActivity.top() = supportFragmentManager.fragments.lastOrNull()

    private fun RecyclerView.clickItem(position: Int) {
        measure(0, 0)
        // The frame is 1200 px tall, not the 600 used elsewhere, so rows lower in the picker list
        // are laid out and can be clicked.
        layout(0, 0, 1080, 1200)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Waits for the picker's list from the server, picks the named store and confirms "Pindah Toko". */
    private fun pick(list: com.skydoves.androidveil.VeilRecyclerFrameView, names: () -> List<String>, store: String, assign: Button) {
        // Two stores are expected. They are compared sorted because their list order is not fixed
        // by the test, and the row to tap is found from the index of its name.
        server.idle(5000) { names().size == 2 }
        assertEquals(listOf("Toko Budi Pusat", "Toko Budi Cabang").sorted(), names().sorted())
        assertEquals("Toko Budi Pusat", GsonControl.getSelectedToko().nmToko)
        list.getRecyclerView().clickItem(names().indexOf(store))
        assign.performClick()
        // Assigning asks for confirmation in a dialog, and its btOk button completes the switch
        // that is checked next.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btOk).performClick()
        server.idle(1000)
        assertEquals(store, GsonControl.getSelectedToko().nmToko)
    }

    @Test
    fun theOwnerSwitchesStoreFromStoreSettingsAndTheSettingsShowIt() {
        val shop = OwnerShop(server, "budi@toko.example")
        shop.store("Toko Budi Cabang")
        val user = shop.signIn()
        MultiDexApp.prefs().edit().putBoolean("${user.get("userId").asString}isTutorShow", false).commit()
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        // The wait also covers a selected store name being present, since the assert below reads
        // it.
        server.idle(10000) { home.top() is DashboardFragment && GsonControl.getSelectedToko().nmToko != null }
        assertEquals("Toko Budi Pusat", GsonControl.getSelectedToko().nmToko)

        // Position 5 of the side menu is store settings, whose tvSecond shows the active store.
        home.binding.menuList!!.clickItem(5)
        server.idle(2000) { home.top() is SettingTokoFragment }
        val settings = home.top() as SettingTokoFragment
        assertEquals("Toko Budi Pusat", settings.binding.tvSecond.text.toString())
        // Tapping rootLayout opens the owner's store picker, ZendeRioFragment2.
        settings.binding.rootLayout.performClick()
        server.idle(2000) { home.top() is ZendeRioFragment2 }
        val picker = home.top() as ZendeRioFragment2
        val rows = picker.binding.rvToko.getRecyclerView()
        pick(picker.binding.rvToko, { (rows.adapter as app.ui.list.TokoPickAdapter).items.map { it.nmToko!! } },
            "Toko Budi Cabang", picker.binding.btnAssign)
        // After the switch the home returns to store settings, which now show the branch.
        server.idle(2000) { home.top() is SettingTokoFragment }
        assertEquals("Toko Budi Cabang", (home.top() as SettingTokoFragment).binding.tvSecond.text.toString())
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun aCashierOnATabletSwitchesStoreAndSalesShowIt() {
        val shop = OwnerShop(server, "budi@toko.example")
        val cabang = shop.store("Toko Budi Cabang")
        server.call("settings-karyawan", mapOf("a" to "saveUsers", "role" to 102, "nm" to "Sari", "u" to ".kasir",
            "p" to "rahasia1", "idToko" to listOf(shop.idToko, cabang), "noHp" to "81234567891"), shop.tkn)
        val user = shop.signIn("budijaya.kasir")
        // The login screen keeps the user's first store as the active one.
        MultiDexApp.prefs().edit().putString("selectDataToko", user.getAsJsonArray("toko")[0].toString()).commit()
        val home = Robolectric.buildActivity(MainKasirActivity::class.java).setup().get()
        server.idle(10000) { home.top() is PenjualanParentFragment }
        val header = home.binding.includedHeader!!
        // In the tablet header, position 2 opens the cashier's store picker and position 1 opens
        // sales.
        header.rvTabMenu.clickItem(2)
        server.idle(2000) { home.top() is ZendeRioFragment3 }
        val picker = home.top() as ZendeRioFragment3
        val rows = picker.binding.rvToko.getRecyclerView()
        pick(picker.binding.rvToko, { (rows.adapter as app.ui.list.TokoPickAdapter).items.map { it.nmToko!! } },
            "Toko Budi Cabang", picker.binding.btnDone)
        header.rvTabMenu.clickItem(1)
        server.idle(2000) { home.top() is PenjualanParentFragment }
        // The extra idle gives the sales page time to fill its subtitle after it comes on top.
        server.idle(1000)
        assertEquals("Toko Budi Cabang", (home.top() as PenjualanParentFragment).binding.subtitleText.text.toString())
    }
}
