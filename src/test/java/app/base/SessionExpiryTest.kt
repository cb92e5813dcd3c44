/*
 * Checks that an expired server session on the store-data screen sends the user to the login with
 * the task cleared, finishes the screen and empties the stored session values. The session length
 * is set through a system property once the screen is up, and it is removed in a finally block so
 * later tests start without it.
 */
package app.base

import android.content.Intent
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.data_toko.DataTokoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    @get:Rule val server = ServerRule()

    @Test
    fun anExpiredSessionSignsTheUserOutToTheLogin() {
        server.signedIn("budi@toko.example")
        val activity = Robolectric.buildActivity(DataTokoActivity::class.java).setup().get()
        var login: Intent? = null
        // This is set only after the screen has loaded, so only the request sent by the click runs
        // under the zero-minute session.
        System.setProperty("mogi.server.sessionMinutes", "0")
        try {
            with(activity.binding) {
                emailInput.setText("Toko Budi Pusat")
                nameInput.setText("Jl. Melati 5, Bandung")
                phoneInput.setText("081234567890")
                deleteButton.performClick()
            }
            val shadow = shadowOf(activity)
            // nextStartedActivity removes each intent as it returns it, so any started activity
            // that is not the login is used up and skipped while polling continues.
            server.idle(10000) { shadow.nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name }?.also { login = it } != null }
        } finally {
            System.clearProperty("mogi.server.sessionMinutes")
        }
        // The bitwise and keeps only the clear-task bit, so the check passes whatever other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertTrue(activity.isFinishing)
        // The session keys are expected to hold empty strings, not to be removed, since a missing
        // key would return the null default.
        assertEquals("", MultiDexApp.prefs.getString("dataL", null))
        assertEquals("", MultiDexApp.prefs.getString("token", null))
    }
}
