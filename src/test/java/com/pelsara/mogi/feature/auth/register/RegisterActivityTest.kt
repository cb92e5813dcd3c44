/*
 * Drives the sign-up form against the test server. One test fills every field, taps save and
 * expects VerificationActivity with type "regist", and then proves through the server's own login
 * that the account exists. The other test gives a three-letter password and expects the screen's
 * warning, with no account created.
 */
package com.pelsara.mogi.feature.auth.register

import android.content.Intent
import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.auth.verification.VerificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** activity_register's views: nameInput e-mail, phoneInput name, noteInput phone, emailInput and addressInput password. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @get:Rule val server = ServerRule()

    @Test
    fun filledFormSignsUpAndOpensVerification() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        with(activity.binding) {
            nameInput.setText("sari@toko.example")
            phoneInput.setText("Sari Dewi")
            noteInput.setText("812345678")
            emailInput.setText("rahasia1")
            addressInput.setText("rahasia1")
            agreeCheckBox.isChecked = true
            saveButton.performClick()
        }
        var next: Intent? = null
        // With a condition given, the wait lasts up to 20 s, until the screen starts another
        // activity.
        server.idle(10000) { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(VerificationActivity::class.java.name, next!!.component!!.className)
        // VerificationActivity is expected to receive "regist" as its type extra.
        assertEquals("regist", next!!.getStringExtra("type"))
        // The login succeeds even before verification, and its name comes from phoneInput, which
        // shows the form reached the server with its fields as mapped.
        val login = server.call("login", mapOf("u" to "sari@toko.example", "p" to "rahasia1"))
        assertEquals(200, login.get("status").asInt)
        assertEquals("Sari Dewi", login.getAsJsonObject("data").get("nm").asString)
    }

    @Test
    fun shortPasswordIsRefusedWithoutARequest() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        with(activity.binding) {
            nameInput.setText("sari@toko.example")
            phoneInput.setText("Sari Dewi")
            noteInput.setText("812345678")
            emailInput.setText("abc")
            addressInput.setText("abc")
            agreeCheckBox.isChecked = true
            saveButton.performClick()
            // The form refuses before any request is sent, so a fixed 2 s wait with no condition
            // is enough.
            server.idle(2000)

            assertEquals(View.VISIBLE, textLabel4.visibility)
            assertEquals(activity.getString(R.string.warning_msg_pass_limit), textLabel4.text.toString())
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        // Status 400 on this login shows that no account was created for this address.
        assertEquals(400, server.call("login", mapOf("u" to "sari@toko.example", "p" to "abc")).get("status").asInt)
    }
}
