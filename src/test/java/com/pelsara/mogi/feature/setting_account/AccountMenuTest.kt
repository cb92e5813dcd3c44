/*
 * Checks that every account-settings entry opens its screen, for the owner on phone and tablet,
 * the cashier on phone and tablet, and the stock staff. staffScreens is the shared list, and
 * ownerScreens puts the password entry in front of it. eachOpens taps the entries in map order and
 * waits for each screen; with back it pops that screen before the next tap, and without back it
 * taps the next entry straight away.
 */
package com.pelsara.mogi.feature.setting_account

import app.deviceconnected.DeviceConnectedFragment
import app.faq.FaqFragment
import app.ralvenix.EditProfileFragment2
import app.webview.WebViewFragment
import changepassword.ChangePasswordFragment
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.OwnerShop
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.penjualan.PenjualanParentFragment
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment
import org.junit.Rule
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.main.stock.MainStockActivity
import com.pelsara.mogi.StoreFixture
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import userlog.UserLogFragment
import com.pelsara.mogi.feature.setting_toko.top

@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {
    @get:Rule val server = ServerRule()

    /** The entries the cashier's and the stock staff's menus offer, and the screens they open. */
    private val staffScreens = linkedMapOf<String, Class<out Fragment>>("Perangkat Terhubung" to DeviceConnectedFragment::class.java,
        "Aktifitas Pengguna" to UserLogFragment::class.java,
        "Syarat & Ketentuan" to WebViewFragment::class.java,
        "Bantuan" to FaqFragment::class.java,
        "Tentang" to AboutFragment::class.java)
    /** The owner's entries besides the profile: the password and the staff's. */
    private val ownerScreens = linkedMapOf<String, Class<out Fragment>>("Ganti Password" to ChangePasswordFragment::class.java) + staffScreens

    /** Taps each entry of the menu and waits for its screen; with back, Back then returns to the menu. */
    private fun eachOpens(host: FragmentActivity, menu: RecyclerView, screens: Map<String, Class<out Fragment>>, back: Boolean) {
        for ((entry, screen) in screens) {
            menu.tapRow(entry)
            server.shown(host, screen)
            if (back) {
                // Popping returns to the menu, so the next tapRow finds its row again.
                host.supportFragmentManager.popBackStackImmediate()
                server.idle(500)
            }
        }
    }

    @Test
    fun eachEntryOfTheOwnersPhoneMenuOpensItsScreen() {
        val home = server.ownerAccountMenu()
        // The profile is tried last, after all the other owner entries.
        for ((entry, screen) in ownerScreens + ("Profil" to EditProfileFragment2::class.java)) {
            server.openEntry(home, entry, screen)
            home.supportFragmentManager.popBackStackImmediate()
            server.idle(500)
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun theTabletHomeOpensTheAccountSettingsWhoseEntriesOpenTheirScreens() {
        // The tablet home is built with the sign-in intent from ownerSignsIn.
        val home = Robolectric.buildActivity(MainNewActivity::class.java, server.ownerSignsIn()).setup().get()
        server.idle(2000)
        // The profile image starts SettingAccountTabActivity, and the next lines assert that.
        home.binding.profileImage.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SettingAccountTabActivity::class.java.name, next.component!!.className)
        val settings = Robolectric.buildActivity(SettingAccountTabActivity::class.java, next).setup().get()
        // The first entry, the profile, opens by itself.
        server.shown(settings, EditProfileFragment2::class.java)
        eachOpens(settings, settings.binding.recyclerView, ownerScreens, back = false)
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun backClosesTheTabletAccountSettings() {
        val home = Robolectric.buildActivity(MainNewActivity::class.java, server.ownerSignsIn()).setup().get()
        server.idle(2000)
        home.binding.profileImage.performClick()
        val settings = Robolectric.buildActivity(SettingAccountTabActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        server.shown(settings, EditProfileFragment2::class.java)
        // The deprecated onBackPressed is called directly, with its warning suppressed.
        @Suppress("DEPRECATION") settings.onBackPressed()
        server.idle(500)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun eachEntryOfTheCashiersMenuOpensItsScreen() {
        val shop = OwnerShop(server, "budi@toko.example")
        // Signs in employee 102 in the "kasir" role.
        shop.signIn(shop.employee(102, "kasir"))
        val home = Robolectric.buildActivity(MainKasirActivity::class.java).setup().get()
        // The wait ends once an FCM token is stored and the sales fragment is on top, and only
        // then is the avatar tapped.
        server.idle(10000) { MultiDexApp.prefs().getString("fcmToken", "").orEmpty().isNotEmpty() && home.top() is PenjualanParentFragment }
        home.binding.avatarImage.performClick()
        val menu = server.shown(home, SettingAccountKasirFragment::class.java)
        // The cashier's own profile opens read-only in the employee form.
        val profile = server.run { menu.binding.itemList.tapRow("Profil"); shown(home, KaryawanAddFragment::class.java) }
        assertEquals("Sari", profile.binding.etNamaKaryawan.text.toString())
        // The name field is disabled, so the profile is read-only.
        assertEquals(false, profile.binding.etNamaKaryawan.isEnabled)
        home.supportFragmentManager.popBackStackImmediate()
        server.idle(500)
        eachOpens(home, menu.binding.itemList, staffScreens, back = true)
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun eachEntryOfTheCashiersTabletMenuOpensItsScreen() {
        val shop = OwnerShop(server, "budi@toko.example")
        shop.signIn(shop.employee(102, "kasir"))
        val home = Robolectric.buildActivity(MainKasirActivity::class.java).setup().get()
        server.idle(3000)
        home.binding.avatarImage.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SettingAccountKasirTabActivity::class.java.name, next.component!!.className)
        val settings = Robolectric.buildActivity(SettingAccountKasirTabActivity::class.java, next).setup().get()
        // The first entry, the read-only profile, opens by itself.
        assertEquals(false, server.shown(settings, KaryawanAddFragment::class.java).binding.etNamaKaryawan.isEnabled)
        eachOpens(settings, settings.binding.recyclerView, staffScreens, back = false)
    }

    /** The stock staff's home opens the cashier's account menu, on a phone and on a tablet alike. */
    @Test
    fun theStockStaffsMenuOnAPhoneAndATabletOpensItsScreens() {
        StoreFixture(server).signInStockStaff("sari.stok")
        // "" keeps the default phone config; the leading "+" adds the tablet qualifiers to the
        // current configuration.
        for (qualifiers in listOf("", "+sw600dp-large-land")) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            val controller = Robolectric.buildActivity(MainStockActivity::class.java).setup()
            val home = controller.get()
            server.idle(2000)
            // headerBinding exists only in the tablet layout.
            assertEquals(qualifiers.isNotEmpty(), home.binding.headerBinding != null)
            home.binding.avatarView.performClick()
            val menu = server.shown(home, SettingAccountKasirFragment::class.java)
            eachOpens(home, menu.binding.itemList, mapOf("Profil" to KaryawanAddFragment::class.java) + staffScreens, back = true)
            // Each home is destroyed before the next qualifier is tried.
            controller.pause().stop().destroy()
        }
    }
}
