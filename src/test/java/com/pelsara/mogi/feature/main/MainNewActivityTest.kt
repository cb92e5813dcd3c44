/*
 * Covers the owner's home activity. home() signs an owner in with the tutorial marked as seen,
 * starts MainNewActivity and waits until the FCM token is kept and the dashboard is on top. The
 * phone test raises the notification badge through a purchase and a broadcast, then opens sections
 * from the side menu and walks back out. The tablet test reads the header and opens store
 * settings. top() and clickItem serve both tests.
 */
package com.pelsara.mogi.feature.main

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabMenuBinding
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.pembelian.PembelianParentFragment
import com.pelsara.mogi.feature.penjualan.PenjualanParentFragment
import com.pelsara.mogi.feature.setting_account.SettingTabActivity
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchasereport.LaporanFragment

@RunWith(RobolectricTestRunner::class)
class MainNewActivityTest {
    @get:Rule val server = ServerRule()

    /** An owner who has seen the tutorial opens the home; the FCM token the device holds is kept. */
    private fun home(): Pair<MainNewActivity, OwnerShop> {
        val shop = OwnerShop(server, "budi@toko.example")
        val user = shop.signIn()
        MultiDexApp.prefs().edit().putBoolean("${user.get("userId").asString}isTutorShow", false).commit()
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        // The stored token is compared with ServerRule.DEVICE_FCM_TOKEN, because signIn keeps no
        // token of its own.
        server.idle(10000) { MultiDexApp.prefs().getString("fcmToken", "").orEmpty().isNotEmpty() && home.top() is DashboardFragment }
        assertEquals(ServerRule.DEVICE_FCM_TOKEN, MultiDexApp.prefs().getString("fcmToken", ""))
        return home to shop
    }

    private fun MainNewActivity.top() = supportFragmentManager.fragments.lastOrNull()

    /**
     * The RecyclerView gets no layout pass on its own here, so it is measured and given a 1080 x
     * 600 frame. Only rows that fit in that frame get view holders, and a row outside it makes the
     * !! throw.
     */
    private fun RecyclerView.clickItem(position: Int) {
        measure(0, 0)
        layout(0, 0, 1080, 600)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theMenuOpensEachSectionBackReturnsToTheDashboardAndTwiceLeaves() {
        val (home, shop) = home()
        val badge = home.binding.toolbarInclude!!.labelView
        // There are no unread notifications yet, so the badge is hidden.
        server.idle(3000) { badge.visibility == android.view.View.GONE }
        assertEquals("badge " + badge.text, android.view.View.GONE, badge.visibility)
        // A done purchase notifies the owner; the messaging service's broadcast reloads the count.
        shop.buy(shop.product("Kopi", 5000), 10, 3000)
        // After the "updateCountNotif" broadcast the activity reloads the count, which is expected
        // to be 1.
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("updateCountNotif"))
        server.idle(3000) { badge.visibility == android.view.View.VISIBLE }
        assertEquals("1", badge.text.toString())

        // Stok (3) is left out here: StockFragment stops in its own margins, so its own test opens it.
        val sections = mapOf(1 to PembelianParentFragment::class.java, 2 to PenjualanParentFragment::class.java,
            4 to LaporanFragment::class.java, 5 to SettingTokoFragment::class.java)
        for ((position, section) in sections) {
            home.binding.menuList!!.clickItem(position)
            server.idle(2000) { section.isInstance(home.top()) }
            assertEquals(section, home.top()!!.javaClass)
            // Each back press from a section returns to the dashboard rather than leaving the
            // activity.
            home.onBackPressedDispatcher.onBackPressed()
            server.idle(2000) { home.top() is DashboardFragment }
            assertEquals(DashboardFragment::class.java, home.top()!!.javaClass)
        }
        server.idle(1000)
        // From the dashboard, the first back press keeps the activity open and only the second
        // finishes it.
        home.onBackPressedDispatcher.onBackPressed()
        server.idle(300)
        assertTrue(!home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        server.idle(300)
        assertTrue(home.isFinishing)
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun aTabletShowsTheOwnerInTheHeaderAndOpensStoreSettingsAsAScreen() {
        val (home, _) = home()
        val header: TabMenuBinding = home.binding.profileInclude!!
        server.idle(2000) { header.tvTitle.text.isNotEmpty() }
        assertEquals("Budi", header.tvTitle.text.toString())
        assertEquals("Pemilik", header.tvCaption.text.toString())
        // The menu rows are set up after a delay.
        server.idle(10000) { (header.rvTabMenu.adapter?.itemCount ?: 0) > 5 }
        header.rvTabMenu.clickItem(5)
        server.idle(500)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SettingTabActivity::class.java.name, next.component!!.className)
        // On a tablet, store settings start SettingTabActivity with type "toko" rather than
        // opening a fragment in the home.
        assertEquals("toko", next.getStringExtra("type"))
    }
}
