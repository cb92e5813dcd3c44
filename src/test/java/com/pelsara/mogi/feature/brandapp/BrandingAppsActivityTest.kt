/*
 * Checks where the launcher screen sends the app. launch() stores a version and a user in the
 * preferences and builds BrandingAppsActivity. It then returns the activity the app starts next.
 * The tests cover onboarding without a user, the owner and the two staff roles, an owner who has
 * not finished setup, the tablet login, and a minimum server version that blocks the app behind an
 * update dialog.
 */
package com.pelsara.mogi.feature.brandapp

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.main.stock.MainStockActivity
import com.pelsara.mogi.feature.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BrandingAppsActivityTest {
    @get:Rule val server = ServerRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Starts the launcher with the given stored user and returns the screen it opens. */
    private fun launch(user: String? = null): String? {
        // The version matches the deviceVer that ServerRule sends. A null user goes through
        // putString, which for SharedPreferences removes the key, so the launcher sees no stored
        // user.
        MultiDexApp.prefs.edit().putString("version", "1.0.23").putString("dataL", user).commit()
        Robolectric.buildActivity(BrandingAppsActivity::class.java).setup()
        var next: String? = null
        // Waits up to 20 s for the application to start an activity; null if none starts.
        server.idle(5000) { shadowOf(app).nextStartedActivity?.component?.className?.also { next = it } != null }
        return next
    }

    @Test
    fun routesTheStoredUserByRole() {
        val owner = server.owner("owner@toko.example")
        val tkn = owner.get("tkn").asString
        server.call("x", mapOf("a" to "svRalveNix", "nmUsaha" to "Warung Budi", "idKatUsaha" to 1), tkn)
        val toko = server.call("x", mapOf("a" to "saveToko", "nmToko" to "Toko Satu"), tkn).getAsJsonObject("data")
        for (role in listOf(102, 103)) {
            server.call("x", mapOf("a" to "saveUsers", "role" to role, "nm" to "Staf $role", "u" to "staf$role",
                "p" to "rahasia1", "idToko" to listOf(toko.get("idToko").asString)), tkn)
        }
        // The login reply's data as a JSON string, in the form the launcher reads from "dataL".
        fun user(u: String) = server.call("login", mapOf("u" to u, "p" to "rahasia1")).get("data").toString()

        // With no stored user, the phone layout goes to onboarding.
        assertEquals(OnboardingActivity::class.java.name, launch())
        assertEquals(MainNewActivity::class.java.name, launch(user("owner@toko.example")))
        assertEquals(MainKasirActivity::class.java.name, launch(user("staf102")))
        assertEquals(MainStockActivity::class.java.name, launch(user("staf103")))
        // An owner who has not finished setting up starts over from onboarding.
        val fresh = server.call("signup", mapOf("email" to "baru@toko.example", "p" to "rahasia1", "nm" to "Baru"))
        // A bare sign-up reply, with no verification, business or store, also leads back to
        // onboarding.
        assertEquals(OnboardingActivity::class.java.name, launch(fresh.get("data").toString()))
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun aTabletWithoutAUserOpensTheTabletLogin() {
        // The same empty start on a large landscape screen opens TabLoginActivity.
        assertEquals(TabLoginActivity::class.java.name, launch())
    }

    @Test
    fun anOutdatedAppIsToldToUpdateAndGoesNowhere() {
        // The server is told to require version 9.0.0, above the stored 1.0.23, so the launcher
        // must not move on.
        System.setProperty("mogi.server.minVersion", "9.0.0")
        try {
            assertNull(launch())
        } finally {
            // The property is cleared in finally, so a failed assert does not leave later tests
            // with the higher minimum.
            System.clearProperty("mogi.server.minVersion")
        }
        // The update dialog is already showing, so its text can be read after the property is
        // cleared.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Versi terbaru dari aplikasi sudah tersedia, silahkan update ke versi terbaru.",
            dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
    }
}
