/*
 * Checks the tablet login end to end. The owner gets a business and a store through the server, so
 * that a successful login ends on MainNewActivity. The Facebook button is tapped first; it must
 * end in its logged error without blocking the password form used next.
 */
package com.pelsara.mogi.feature.auth.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.utils.GsonControl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw600dp-large-land")
class TabLoginActivityTest {
    @get:Rule val server = ServerRule()

    @Test
    fun anOwnerTriesFacebookThenLogsInOnTheTabletFormAndHerHomeOpens() {
        // The owner is verified, then given a business and a store, so her login skips every setup
        // screen.
        val tkn = server.owner("owner@toko.example").get("tkn").asString
        server.call("x", mapOf("a" to "svRalveNix", "nmUsaha" to "Warung Budi", "idKatUsaha" to 1), tkn)
        server.call("x", mapOf("a" to "saveToko", "nmToko" to "Toko Satu"), tkn)
        val activity = Robolectric.buildActivity(TabLoginActivity::class.java).setup().get()
        // Facebook's login ends in the screen's error callback, and the form stays usable.
        activity.binding.primaryButton.performClick()
        server.idle(2000) { facebookLoginFailed() }
        assertEquals(true, facebookLoginFailed())
        // On this layout editSecond takes the e-mail and editFirst the password.
        activity.binding.editSecond.setText("owner@toko.example")
        activity.binding.editFirst.setText("rahasia1")
        activity.binding.actionButton.performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var next: String? = null
        server.idle(6000) { shadowOf(app).nextStartedActivity?.component?.className?.also { next = it } != null }
        assertEquals(MainNewActivity::class.java.name, next)
        // The login also stores the user, so GsonControl reports her e-mail afterwards.
        assertEquals("owner@toko.example", GsonControl.getUserLogin().email)
    }
}
