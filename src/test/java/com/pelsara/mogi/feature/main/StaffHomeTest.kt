/*
 * Checks the cashier's home on phone and tablet. cashierHome adds a cashier through OwnerShop,
 * signs in with the returned login name and waits until the FCM token is kept and the sales
 * section is on top. opensEachSection taps positions 0, 2 and 1 of the given menu and checks the
 * fragment each tap opens. The phone test passes itemList and the tablet test the header's
 * rvTabMenu.
 */
package com.pelsara.mogi.feature.main

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.penjualan.PenjualanParentFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zenderio.ZendeRioFragment3

@RunWith(RobolectricTestRunner::class)
class StaffHomeTest {
    @get:Rule val server = ServerRule()

    private fun FragmentActivity.top() = supportFragmentManager.fragments.lastOrNull()

    private fun RecyclerView.clickItem(position: Int) {
        measure(0, 0)
        layout(0, 0, 1080, 600)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun cashierHome(): MainKasirActivity {
        val shop = OwnerShop(server, "budi@toko.example")
        // employee returns the slug-prefixed login name, budijaya.kasir, which signIn uses in
        // place of the owner's email.
        shop.signIn(shop.employee(102, "kasir"))
        val home = Robolectric.buildActivity(MainKasirActivity::class.java).setup().get()
        server.idle(10000) { MultiDexApp.prefs().getString("fcmToken", "").orEmpty().isNotEmpty() && home.top() is PenjualanParentFragment }
        assertEquals(ServerRule.DEVICE_FCM_TOKEN, MultiDexApp.prefs().getString("fcmToken", ""))
        // Unlike the owner's home, a cashier's home starts on sales, not on the dashboard.
        assertEquals(PenjualanParentFragment::class.java, home.top()!!.javaClass)
        return home
    }

    private fun MainKasirActivity.opensEachSection(menu: RecyclerView) {
        // Ending on position 1 leaves sales on top, where the home began.
        for ((position, section) in listOf(0 to DashboardFragment::class.java, 2 to ZendeRioFragment3::class.java,
                1 to PenjualanParentFragment::class.java)) {
            menu.clickItem(position)
            server.idle(2000) { section.isInstance(top()) }
            assertEquals(section, top()!!.javaClass)
        }
    }

    @Test
    fun theCashiersHomeOpensOnSalesAndItsMenuOpensEachSection() {
        val home = cashierHome()
        home.opensEachSection(home.binding.itemList!!)
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun aCashiersTabletShowsTheCashierInTheHeader() {
        val home = cashierHome()
        val header = home.binding.includedHeader!!
        server.idle(2000) { header.tvTitle.text.isNotEmpty() }
        assertEquals("Sari", header.tvTitle.text.toString())
        // The header shows the employee's name and the cashier role.
        assertEquals("Kasir", header.tvCaption.text.toString())
        home.opensEachSection(header.rvTabMenu)
    }
}
