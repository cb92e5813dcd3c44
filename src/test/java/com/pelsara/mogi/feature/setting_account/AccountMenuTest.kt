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
import userlog.UserLogFragment

@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {
    @get:Rule val server = ServerRule()


    @Test
    fun eachEntryOfTheOwnersPhoneMenuOpensItsScreen() {
        val home = server.ownerAccountMenu()
        val screens = linkedMapOf("Perangkat Terhubung" to DeviceConnectedFragment::class.java,
            "Ganti Password" to ChangePasswordFragment::class.java,
            "Aktifitas Pengguna" to UserLogFragment::class.java,
            "Syarat & Ketentuan" to WebViewFragment::class.java,
            "Bantuan" to FaqFragment::class.java,
            "Tentang" to AboutFragment::class.java,
            "Profil" to EditProfileFragment2::class.java)
        for ((entry, screen) in screens) {
            server.openEntry(home, entry, screen)
            home.supportFragmentManager.popBackStackImmediate()
            server.idle(500)
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun theTabletHomeOpensTheAccountSettingsWhoseEntriesOpenTheirScreens() {
        val home = Robolectric.buildActivity(MainNewActivity::class.java, server.ownerSignsIn()).setup().get()
        server.idle(2000)
        home.binding.profileImage.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SettingAccountTabActivity::class.java.name, next.component!!.className)
        val settings = Robolectric.buildActivity(SettingAccountTabActivity::class.java, next).setup().get()
        // The first entry, the profile, opens by itself.
        server.shown(settings, EditProfileFragment2::class.java)
        val screens = linkedMapOf("Perangkat Terhubung" to DeviceConnectedFragment::class.java,
            "Ganti Password" to ChangePasswordFragment::class.java,
            "Aktifitas Pengguna" to UserLogFragment::class.java,
            "Syarat & Ketentuan" to WebViewFragment::class.java,
            "Bantuan" to FaqFragment::class.java,
            "Tentang" to AboutFragment::class.java)
        for ((entry, screen) in screens) {
            settings.binding.recyclerView.tapRow(entry)
            server.shown(settings, screen)
        }
    }

    @Test
    fun eachEntryOfTheCashiersMenuOpensItsScreen() {
        val shop = OwnerShop(server, "budi@toko.example")
        shop.signIn(shop.employee(102, "kasir"))
        val home = Robolectric.buildActivity(MainKasirActivity::class.java).setup().get()
        server.idle(10000) { MultiDexApp.prefs().getString("fcmToken", "").orEmpty().isNotEmpty() && home.top() is PenjualanParentFragment }
        home.binding.avatarImage.performClick()
        val menu = server.shown(home, SettingAccountKasirFragment::class.java)
        // The cashier's own profile opens read-only in the employee form.
        val profile = server.run { menu.binding.itemList.tapRow("Profil"); shown(home, KaryawanAddFragment::class.java) }
        assertEquals("Sari", profile.binding.etNamaKaryawan.text.toString())
        assertEquals(false, profile.binding.etNamaKaryawan.isEnabled)
        home.supportFragmentManager.popBackStackImmediate()
        server.idle(500)
        val screens = linkedMapOf("Perangkat Terhubung" to DeviceConnectedFragment::class.java,
            "Aktifitas Pengguna" to UserLogFragment::class.java,
            "Syarat & Ketentuan" to WebViewFragment::class.java,
            "Bantuan" to FaqFragment::class.java,
            "Tentang" to AboutFragment::class.java)
        for ((entry, screen) in screens) {
            menu.binding.itemList.tapRow(entry)
            server.shown(home, screen)
            home.supportFragmentManager.popBackStackImmediate()
            server.idle(500)
        }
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
        val screens = linkedMapOf("Perangkat Terhubung" to DeviceConnectedFragment::class.java,
            "Aktifitas Pengguna" to UserLogFragment::class.java,
            "Syarat & Ketentuan" to WebViewFragment::class.java,
            "Bantuan" to FaqFragment::class.java,
            "Tentang" to AboutFragment::class.java)
        for ((entry, screen) in screens) {
            settings.binding.recyclerView.tapRow(entry)
            server.shown(settings, screen)
        }
    }

    /** The stock staff's home opens the cashier's account menu, on a phone and on a tablet alike. */
    @Test
    fun theStockStaffsMenuOnAPhoneAndATabletOpensItsScreens() {
        StoreFixture(server).signInStockStaff("sari.stok")
        for (qualifiers in listOf("", "+sw600dp-large-land")) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            val controller = Robolectric.buildActivity(MainStockActivity::class.java).setup()
            val home = controller.get()
            server.idle(2000)
            assertEquals(qualifiers.isNotEmpty(), home.binding.headerBinding != null)
            home.binding.avatarView.performClick()
            val menu = server.shown(home, SettingAccountKasirFragment::class.java)
            val screens = linkedMapOf("Profil" to KaryawanAddFragment::class.java,
                "Perangkat Terhubung" to DeviceConnectedFragment::class.java,
                "Aktifitas Pengguna" to UserLogFragment::class.java,
                "Syarat & Ketentuan" to WebViewFragment::class.java,
                "Bantuan" to FaqFragment::class.java,
                "Tentang" to AboutFragment::class.java)
            for ((entry, screen) in screens) {
                menu.binding.itemList.tapRow(entry)
                server.shown(home, screen)
                home.supportFragmentManager.popBackStackImmediate()
                server.idle(500)
            }
            controller.pause().stop().destroy()
        }
    }
}
