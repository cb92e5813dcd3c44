/*
 * Follows an owner from saving the first store to reaching the owner's home. The business is saved
 * on the server first, then the store form is filled and sent. The test reads the store back from
 * the server and opens the activity that the form started.
 */
package com.pelsara.mogi.feature.data_toko

import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.main.master.MainNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tutor.TutorFragment

@RunWith(RobolectricTestRunner::class)
class DataTokoActivityTest {
    @get:Rule val server = ServerRule()

    @Test
    fun firstStoreIsSavedAndTheOwnersHomeOpens() {
        val tkn = server.signedIn("budi@toko.example").get("tkn").asString
        server.call("auth-data", mapOf("a" to "svRalveNix", "idKatUsaha" to "2", "nmUsaha" to "Warung Budi",
            "alamat" to "Jl. Melati 5", "slug" to "budijaya", "noHp" to "81234567890"), tkn)
        val activity = Robolectric.buildActivity(DataTokoActivity::class.java).setup().get()
        with(activity.binding) {
            emailInput.setText("Toko Budi Pusat")
            nameInput.setText("Jl. Melati 5, Bandung")
            phoneInput.setText("081234567890")
            // emailInput carries the store name and nameInput the address. deleteButton sends the
            // form, as the later read-back of nmToko shows.
            deleteButton.performClick()
        }
        val shadow = shadowOf(activity)
        var next = shadow.nextStartedActivity
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept
        // across polls.
        server.idle(10000) { next = next ?: shadow.nextStartedActivity; next != null }

        assertEquals(MainNewActivity::class.java.name, next!!.component!!.className)
        val toko = server.call("settings-toko", mapOf("a" to "ddToko"), tkn).getAsJsonArray("data")
        assertEquals(1, toko.size())
        assertEquals("Toko Budi Pusat", toko[0].asJsonObject.get("nmToko").asString)
        // The started intent is handed to the new activity. This user never set isTutorShow, so
        // TutorFragment is stacked over the dashboard.
        val home = Robolectric.buildActivity(MainNewActivity::class.java, next).setup().get()
        server.idle(3000)
        // A new owner's home: the dashboard, with the tutorial over it.
        assertEquals(listOf(DashboardFragment::class.java, TutorFragment::class.java),
            home.supportFragmentManager.fragments.map { it.javaClass })
        assertNotNull(home.supportFragmentManager.fragments[0].view)
    }
}
