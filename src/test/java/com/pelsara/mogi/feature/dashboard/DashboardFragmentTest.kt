/*
 * Drives the dashboard of an owner and of a cashier under Robolectric against the ServerRule. Each
 * test seeds a shop through OwnerShop, signs in, starts a home activity and then uses server.idle
 * to poll until the dashboard pages show the seeded totals. The page helper looks inside
 * DashboardFragment's child fragments, so values are read only from pages whose binding already
 * exists. The first test then changes the period, first with the spinner and then with the month
 * picker. The second test checks which pages a cashier gets on a tablet and how the store spinner
 * narrows the totals.
 */
package com.pelsara.mogi.feature.dashboard

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.OwnerShop
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    @get:Rule val server = ServerRule()

    /**
     * Returns the first child page of type T under the DashboardFragment whose binding is set. It
     * returns null while the dashboard or the page is not there yet, which is what lets the idle
     * conditions poll it. Each match is cast to BaseBindingFragment, so a T of any other kind
     * throws ClassCastException.
     */
    private inline fun <reified T> FragmentActivity.page(): T? = supportFragmentManager.fragments
        .filterIsInstance<DashboardFragment>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull { (it as app.base.BaseBindingFragment<*, *>).hasBinding() }

    /** An owner with a sale of 2 x 25.000 and a purchase of 10 x 3.000 today opens the home. */
    private fun ownersDashboard(): MainNewActivity {
        val shop = OwnerShop(server, "budi@toko.example")
        val kopi = shop.product("Kopi", 25000)
        shop.buy(kopi, 10, 3000)
        shop.sell(kopi, 2, 25000)
        val user = shop.signIn()
        // Marks the tutorial as seen for this user id, so the home opens on the dashboard without
        // a tutorial over it.
        MultiDexApp.prefs().edit().putBoolean("${user.get("userId").asString}isTutorShow", false).commit()
        return Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
    }

    @Test
    fun theOwnersCardsShowTodaysSalesAndPurchasesAndAnEarlierMonthShowsNone() {
        val home = ownersDashboard()
        // One sale of 2 x 25,000 gives IDR 50,000 on the sales page, with a count of 1.
        server.idle(10000) { home.page<DashboardPenjualanFragment>()?.binding?.captionText?.text?.toString() == "IDR 50,000" }
        with(home.page<DashboardPenjualanFragment>()!!.binding) {
            assertEquals("IDR 50,000", captionText.text.toString())
            assertEquals("IDR 50,000", titleText.text.toString())
            assertEquals("1", labelText.text.toString())
        }
        // One purchase of 10 x 3,000 gives IDR 30,000 on the purchase page.
        server.idle(5000) { home.page<DashboardPembelianFragment>()?.binding?.tvNote?.text?.toString() == "IDR 30,000" }
        with(home.page<DashboardPembelianFragment>()!!.binding) {
            assertEquals("IDR 30,000", tvNote.text.toString())
            assertEquals("1", tvValueEnd.text.toString())
        }
        server.idle(5000) { home.page<DashboardProductFragment>()?.binding?.recyclerList?.adapter?.itemCount == 1 }
        assertEquals(1, home.page<DashboardProductFragment>()!!.binding.recyclerList.adapter!!.itemCount)

        // Monthly, then the month before this one from the month picker.
        val sales = home.page<DashboardPenjualanFragment>()!!.binding
        // Position 2 of the period spinner is the monthly view. The sale falls in this month, so
        // the total stays IDR 50,000.
        sales.spinner.setSelection(2)
        server.idle(3000)
        assertEquals("IDR 50,000", sales.captionText.text.toString())
        sales.inputStart.performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // Walks the dialog's view tree level by level: each step maps the previous level's
        // ViewGroups to their children and stops when a level is empty. Flattening and filtering
        // then gives the NumberPickers in tree order, with the month wheel first and the year
        // wheel second.
        val wheels = generateSequence(listOf(picker.window!!.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                .ifEmpty { null } }.flatten().filterIsInstance<NumberPicker>().toList()
        // Calendar.MONTH is zero-based and goes into the wheel as it is. In January the month
        // before is December of the previous year, which is why the year wheel is set too.
        wheels[0].value = month[Calendar.MONTH]
        wheels[1].value = month[Calendar.YEAR]
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        server.idle(3000) { sales.captionText.text.toString() == "IDR 0" }
        // %tF formats as year-month-day. apply moves the same Calendar to day 1, so the start
        // field must show the first day of the picked month.
        assertEquals(String.format("%tF", month.apply { set(Calendar.DAY_OF_MONTH, 1) }), sales.inputStart.text.toString())
        assertEquals("IDR 0", sales.captionText.text.toString())
        assertEquals("0", sales.labelText.text.toString())
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun aCashiersDashboardOnATabletHasSalesAndProductsAndTheStoreSpinnerNarrowsIt() {
        val shop = OwnerShop(server, "budi@toko.example")
        val cabang = shop.store("Toko Budi Cabang")
        val kopi = shop.product("Kopi", 25000)
        shop.buy(kopi, 10, 3000)
        shop.sell(kopi, 2, 25000)
        // This cashier (role 102) works in both stores, whereas OwnerShop.employee assigns only
        // the first store, hence the direct call. The login name used below is the slug followed
        // by this ".kasir".
        server.call("settings-karyawan", mapOf("a" to "saveUsers", "role" to 102, "nm" to "Sari", "u" to ".kasir",
            "p" to "rahasia1", "idToko" to listOf(shop.idToko, cabang), "noHp" to "81234567891"), shop.tkn)
        shop.signIn("budijaya.kasir")
        val home = Robolectric.buildActivity(MainKasirActivity::class.java).setup().get()
        server.idle(10000) { home.supportFragmentManager.fragments.isNotEmpty() }
        // The header's tab list is laid out by hand so that position 0 has a view holder to click.
        // That tab opens the dashboard.
        home.binding.includedHeader!!.rvTabMenu.let {
            it.measure(0, 0)
            it.layout(0, 0, 1080, 600)
            it.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        server.idle(10000) { home.page<DashboardPenjualanFragment>()?.binding?.captionText?.text?.toString() == "IDR 50,000" }
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        // A cashier's dashboard holds only the sales and product pages, with no purchase page.
        assertEquals(setOf(DashboardPenjualanFragment::class.java, DashboardProductFragment::class.java),
            dashboard.childFragmentManager.fragments.map { it.javaClass }.toSet())
        val sales = home.page<DashboardPenjualanFragment>()!!.binding
        assertEquals("IDR 50,000", sales.captionText.text.toString())

        // The stores the cashier works in, after "Semua Toko".
        val spinner = dashboard.binding.spinner
        assertEquals(listOf("Semua Toko", "Toko Budi Pusat", "Toko Budi Cabang"),
            (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as com.pelsara.mogi.model.DataTokoModel).nmToko })
        // Position 2 is the branch store, which has no sales, so the sales total drops to IDR 0.
        spinner.setSelection(2)
        server.idle(3000) { sales.captionText.text.toString() == "IDR 0" }
        assertEquals("IDR 0", sales.captionText.text.toString())
    }
}
