package app.base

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
        System.setProperty("mogi.server.sessionMinutes", "0")
        try {
            with(activity.binding) {
                emailInput.setText("Toko Budi Pusat")
                nameInput.setText("Jl. Melati 5, Bandung")
                phoneInput.setText("081234567890")
                deleteButton.performClick()
            }
            val shadow = shadowOf(activity)
            server.idle(10000) { shadow.nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        } finally {
            System.clearProperty("mogi.server.sessionMinutes")
        }
        assertTrue(activity.isFinishing)
        assertEquals("", MultiDexApp.prefs.getString("dataL", null))
        assertEquals("", MultiDexApp.prefs.getString("token", null))
    }
}
