/*
 * Tests the onboarding tutorial. On a new owner's first home, a TutorFragment is stacked over the
 * dashboard with the owner's pages, and a preference records that it has been shown; a tap on its
 * background removes it. The standalone TutorActivity shows the FAQ pages and finishes on the same
 * tap. screens() lists the class of every fragment in the activity's support manager, which is how
 * the tests check what is stacked.
 */
package com.pelsara.mogi.feature.tutor

import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.main.OwnerShop
import com.pelsara.mogi.feature.main.master.MainNewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tutor.TutorFragment

@RunWith(RobolectricTestRunner::class)
class TutorTest {
    @get:Rule val server = ServerRule()

    private fun MainNewActivity.screens() = supportFragmentManager.fragments.map { it.javaClass }

    @Test
    fun aNewOwnerSeesTheTutorialOverTheDashboardOnceAndATapClosesIt() {
        val user = OwnerShop(server, "budi@toko.example").signIn()
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        // The tutorial fragment is added before its pages arrive from the server, so the wait is
        // on its pager getting an adapter, not merely on the fragment existing.
        server.idle(5000) { (home.supportFragmentManager.fragments.lastOrNull() as? TutorFragment)?.binding?.viewPager?.adapter != null }
        assertEquals(listOf(DashboardFragment::class.java, TutorFragment::class.java), home.screens())
        val tutorial = home.supportFragmentManager.fragments.last() as TutorFragment
        // The owner's pages (tipe 1) from the CMS.
        assertEquals(3, tutorial.binding.viewPager.indicatorCount)
        // The key is the userId followed by isTutorShow. The default of true means the assertion
        // passes only if the app really stored false when it showed the tutorial.
        assertFalse(MultiDexApp.prefs().getBoolean("${user.get("userId").asString}isTutorShow", true))

        tutorial.binding.bgImage.performClick()
        server.idle(1000)
        assertEquals(listOf(DashboardFragment::class.java), home.screens())

        // A second activity built on the same preferences stands for the next launch; with the
        // flag now false, only the dashboard may appear.
        val again = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        server.idle(3000) { again.supportFragmentManager.fragments.isNotEmpty() }
        // An extra second after the first fragment appears, so a tutorial added late would still
        // be caught by the assertion.
        server.idle(1000)
        assertEquals(listOf(DashboardFragment::class.java), again.screens())
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun theTutorialScreenShowsItsPagesAndCloses() {
        val user = OwnerShop(server, "budi@toko.example").signIn()
        val tutor = Robolectric.buildActivity(TutorActivity::class.java).setup().get()
        server.idle(5000) { tutor.binding.viewPager.adapter != null }
        // The FAQ's pages (tipe 2) from the CMS.
        assertEquals(2, tutor.binding.viewPager.indicatorCount)
        assertFalse(MultiDexApp.prefs().getBoolean("${user.get("userId").asString}isTutorShow", true))
        tutor.binding.bgImage.performClick()
        // Checked right after the click with no idle, so finishing has to happen within the click
        // itself.
        assertTrue(tutor.isFinishing)
    }
}
