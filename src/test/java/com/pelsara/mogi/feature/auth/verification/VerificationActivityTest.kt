/*
 * Drives the code screen that follows sign-up. submit() creates an unverified owner and stores it
 * as signed in. It opens VerificationActivity with the e-mail and type "regist", and types a code
 * derived from the mailed one. The tests then read isAuth from a fresh login: 1 after the right
 * code, 0 after a wrong one.
 */
package com.pelsara.mogi.feature.auth.verification

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.R as MaterialR
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.data_usaha.RalveNixActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {
    @get:Rule val server = ServerRule()

    /** Stores a new, unverified owner as sign-up does, opens the screen and submits the code. */
    private fun submit(code: (String) -> String): VerificationActivity {
        // Sign-up mails a six-digit code, which is read back from the server further down.
        val user = server.owner("sari@toko.example", verified = false)
        MultiDexApp.prefs.edit().putString("token", user.get("tkn").asString).putString("dataL", user.toString()).commit()
        val intent = Intent(ApplicationProvider.getApplicationContext(), VerificationActivity::class.java)
            .putExtra("email", "sari@toko.example").putExtra("type", "regist")
        val activity = Robolectric.buildActivity(VerificationActivity::class.java, intent).setup().get()
        // The first six-digit run in the latest mail is the code; the caller's lambda may change
        // it before it is typed.
        activity.binding.otpInput.setText(code(Regex("\\d{6}").find(server.server.lastMail("sari@toko.example"))!!.value))
        activity.binding.submitButton.performClick()
        return activity
    }

    /**
     * A new server login each time, so isAuth reflects the server's current state and not the
     * stored copy.
     */
    private fun login() = server.call("login", mapOf("u" to "sari@toko.example", "p" to "rahasia1")).getAsJsonObject("data")

    @Test
    fun mailedCodeVerifiesTheOwnerAndOpensBusinessSetup() {
        val activity = submit { it }
        var next: Intent? = null
        server.idle(10000) { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(RalveNixActivity::class.java.name, next!!.component!!.className)
        // isAuth 1 after the right code means the server marked the owner verified.
        assertEquals(1, login().get("isAuth").asInt)
    }

    @Test
    fun wrongCodeIsRefusedWithTheServersMessage() {
        // The wrong code always differs from the mailed one: a mailed "000000" gives "111111", and
        // any other code gives "000000".
        val activity = submit { if (it == "000000") "111111" else "000000" }
        server.idle(5000) { activity.findViewById<TextView>(MaterialR.id.snackbar_text) != null }

        assertEquals("Kode verifikasi salah.", activity.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        // isAuth stays 0, so a refused code leaves the owner unverified.
        assertEquals(0, login().get("isAuth").asInt)
    }
}
