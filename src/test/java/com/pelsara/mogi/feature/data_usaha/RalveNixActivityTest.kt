/*
 * Tests the business form. fill() opens it for an owner the test has signed in, waits for the
 * categories, fills the fields and taps addButton. One test follows a full form through to the
 * store form and reads the business back from the server. The other sends an empty name and
 * expects a refusal.
 */
package com.pelsara.mogi.feature.data_usaha

import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.data_toko.DataTokoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RalveNixActivityTest {
    @get:Rule val server = ServerRule()

    /** Opens the form for a signed-in owner and fills it once the categories came from the server. */
    private fun fill(name: String): RalveNixActivity {
        val activity = Robolectric.buildActivity(RalveNixActivity::class.java).setup().get()
        with(activity.binding) {
            // Waits until position 2 exists; that choice is read back later as idKatUsaha 2.
            server.idle(10000) { positionSpinner.count > 2 }
            positionSpinner.setSelection(2)
            server.idle(500)
            // passwordInput takes the business name and usernameInput the text that the slug
            // budijaya is checked against. namaKaryawanInput takes the address.
            passwordInput.setText(name)
            usernameInput.setText("Budi Jaya")
            namaKaryawanInput.setText("Jl. Melati 5, Bandung")
            phoneInput.setText("081234567890")
            addButton.performClick()
        }
        return activity
    }

    @Test
    fun filledFormSavesTheBusinessAndOpensTheStoreForm() {
        val tkn = server.signedIn("budi@usaha.example").get("tkn").asString
        val shadow = shadowOf(fill("Warung Budi"))
        var next = shadow.nextStartedActivity
        // Since each read of nextStartedActivity consumes the intent, the loop holds on to the
        // first one it sees.
        server.idle(10000) { next = next ?: shadow.nextStartedActivity; next != null }

        assertEquals(DataTokoActivity::class.java.name, next!!.component!!.className)
        val usaha = server.call("auth-data", mapOf("a" to "getRalveNix"), tkn).getAsJsonArray("data")[0].asJsonObject
        assertEquals("Warung Budi", usaha.get("nmUsaha").asString)
        assertEquals("budijaya", usaha.get("slug").asString)
        assertEquals(2, usaha.get("idKatUsaha").asInt)
        // Typed as 081234567890, the phone is stored without its leading zero.
        assertEquals("81234567890", usaha.get("noHp").asString)
    }

    @Test
    fun emptyBusinessNameIsRefusedWithoutARequest() {
        val tkn = server.signedIn("budi@usaha.example").get("tkn").asString
        val activity = fill("")
        server.idle(2000)

        // The refusal shows in usernameTitle with warn_empty_name_usaha, and no next screen is
        // started.
        assertEquals(View.VISIBLE, activity.binding.usernameTitle.visibility)
        assertEquals(activity.getString(R.string.warn_empty_name_usaha), activity.binding.usernameTitle.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", server.call("auth-data", mapOf("a" to "getRalveNix"), tkn)
            .getAsJsonArray("data")[0].asJsonObject.get("idUsaha").asString)
    }
}
