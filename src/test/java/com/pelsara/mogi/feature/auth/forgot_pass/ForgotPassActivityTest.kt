/*
 * Drives the forgot-password screen against the test server. request() opens the screen, types an
 * address and taps its button. Each test then waits for what follows: a move to the login screen,
 * the server's error in a snackbar, or the empty-field warning. The first test then logs in with
 * the password that was mailed.
 */
package com.pelsara.mogi.feature.auth.forgot_pass

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.auth.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgotPassActivityTest {
    @get:Rule val server = ServerRule()

    /**
     * Returns the screen at once, without waiting; each test does its own waiting, because what it
     * waits for differs.
     */
    private fun request(email: String): ForgotPassActivity {
        val activity = Robolectric.buildActivity(ForgotPassActivity::class.java).setup().get()
        activity.binding.input.setText(email)
        activity.binding.button.performClick()
        return activity
    }

    @Test
    fun knownEmailGetsANewPasswordMailAndReturnsToLogin() {
        server.owner("sari@toko.example")
        val activity = request("sari@toko.example")
        var next: Intent? = null
        // Because a condition is given, idle waits up to 20 s and not 10 s. It polls until the
        // screen starts another activity.
        server.idle(10000) { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
        // The server's latest mail to this address ends with the new password after its last ": ".
        // A login with that password that returns status 200 shows the reset took effect.
        val fresh = server.server.lastMail("sari@toko.example").substringAfterLast(": ")
        assertEquals(200, server.call("login", mapOf("u" to "sari@toko.example", "p" to fresh)).get("status").asInt)
    }

    @Test
    fun unknownEmailShowsTheServersError() {
        val activity = request("siapa@toko.example")
        server.idle(5000) { activity.findViewById<TextView>(MaterialR.id.snackbar_text) != null }

        assertEquals("Email tidak terdaftar.", activity.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anEmptyEmailWarnsThatItIsMissing() {
        val activity = request("")
        // An empty field never reaches the server, so a short wait with no condition is enough
        // before reading the warning.
        server.idle(500)

        assertEquals(View.VISIBLE, activity.binding.subtitleText.visibility)
        assertEquals("Email tidak boleh kosong", activity.binding.subtitleText.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
