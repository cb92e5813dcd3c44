/*
 * Drives the phone login screen against the test server. login() opens a new LoginActivity on each
 * call and types the name and password. It taps the button, then reads which activity the app
 * starts next. The tests set up accounts step by step through ServerRule.call, so each login sees
 * a different state. They check the routing, the Facebook error path, empty fields and a wrong
 * password.
 */
package com.pelsara.mogi.feature.auth.login

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.auth.verification.VerificationActivity
import com.pelsara.mogi.feature.data_toko.DataTokoActivity
import com.pelsara.mogi.feature.data_usaha.RalveNixActivity
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.main.stock.MainStockActivity
import com.pelsara.mogi.utils.GsonControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Whether a login screen's Facebook callback got its error (both screens only log it). */
fun facebookLoginFailed() = ShadowLog.getLogsForTag("LoginActivity").any { it.msg == "Facebook onError." }

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule val server = ServerRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * login() sets this field so that a test can still read that screen's views after the call
     * returns.
     */
    private lateinit var activity: LoginActivity

    /** Types the name and password into the phone login and taps log in; returns the screen that opens. */
    private fun login(user: String, password: String = "rahasia1"): String? {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.etSlug.setText(user)
        activity.binding.etName.setText(password)
        activity.binding.btnBack.performClick()
        var next: String? = null
        // The test reads the application's queue of started activities, taking one entry per poll,
        // and keeps the first class name it finds. Because idle stretches any condition wait to at
        // least 20 s, login() returns null only when nothing starts within that time.
        server.idle(6000) { shadowOf(app).nextStartedActivity?.component?.className?.also { next = it } != null }
        return next
    }

    @Test
    fun eachKindOfUserIsRoutedToItsFirstScreen() {
        server.owner("belum@toko.example", verified = false)
        assertEquals(VerificationActivity::class.java.name, login("belum@toko.example"))

        val tkn = server.owner("owner@toko.example").get("tkn").asString
        assertEquals(RalveNixActivity::class.java.name, login("owner@toko.example"))
        server.call("x", mapOf("a" to "svRalveNix", "nmUsaha" to "Warung Budi", "idKatUsaha" to 1), tkn)
        assertEquals(DataTokoActivity::class.java.name, login("owner@toko.example"))
        val toko = server.call("x", mapOf("a" to "saveToko", "nmToko" to "Toko Satu"), tkn).getAsJsonObject("data")
        assertEquals(MainNewActivity::class.java.name, login("owner@toko.example"))
        // Logging in also stores the owner's store as the selected one.
        assertEquals("Toko Satu", GsonControl.getSelectedToko().nmToko)

        // Staff roles 102 and 103 are attached to the owner's store and must land on the cashier
        // and stock home screens.
        val staff = mapOf(102 to MainKasirActivity::class.java.name, 103 to MainStockActivity::class.java.name)
        for ((role, screen) in staff) {
            server.call("x", mapOf("a" to "saveUsers", "role" to role, "nm" to "Staf $role", "u" to "staf$role",
                "p" to "rahasia1", "idToko" to listOf(toko.get("idToko").asString)), tkn)
            assertEquals(screen, login("staf$role"))
        }
    }

    @Test
    fun facebookLoginEndsInItsErrorCallbackAndAPasswordLoginStillWorks() {
        server.owner("owner@toko.example")
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // In this app, btnCancel starts the Facebook login.
        activity.binding.btnCancel.performClick()
        server.idle(2000) { facebookLoginFailed() }
        // idle returns quietly when its condition never holds, so the result is asserted again
        // afterwards.
        assertEquals(true, facebookLoginFailed())

        activity.binding.etSlug.setText("owner@toko.example")
        activity.binding.etName.setText("rahasia1")
        activity.binding.btnBack.performClick()
        var next: String? = null
        server.idle(6000) { shadowOf(app).nextStartedActivity?.component?.className?.also { next = it } != null }
        // This owner has no business yet, so the password login leads to RalveNixActivity.
        assertEquals(RalveNixActivity::class.java.name, next)
    }

    @Test
    fun anEmptyNameOrPasswordIsRefusedOnTheScreen() {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With both fields empty, both warnings appear and no user is stored.
        activity.binding.btnBack.performClick()
        server.idle(2000)
        assertEquals(View.VISIBLE, activity.binding.tvHeading.visibility)
        assertEquals(app.getString(R.string.warn_no_username), activity.binding.tvHeading.text.toString())
        assertEquals(app.getString(R.string.warn_empty_password), activity.binding.tvNote.text.toString())
        assertEquals("", GsonControl.getUserLogin().userId.orEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        server.owner("owner@toko.example")
        // A null result means no screen opened within the wait; the server's refusal text ends up
        // in tvNote.
        assertNull(login("owner@toko.example", "salah"))
        assertEquals("Username atau password salah.", activity.binding.tvNote.text.toString())
    }
}
