/*
 * Runs the onboarding under Robolectric. It checks that starting the activity clears
 * isOnboardingShow. It then taps the single button page by page until the login activity is
 * started, and at that point expects the button to read action_start and the onboarding to be
 * finishing.
 */
package com.pelsara.mogi.feature.onboarding

import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.auth.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @Test
    fun thePagesLeadToLoginAndAreNotShownAgain() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        assertFalse(MultiDexApp.prefs.getBoolean("isOnboardingShow", true))
        val button = activity.binding.prevButton!!
        // The button turns the pages and, on the last one, opens the login.
        for (page in 0 until 10) {
            if (shadowOf(activity).nextStartedActivity?.component?.className == LoginActivity::class.java.name) {
                assertEquals(activity.getString(R.string.action_start), button.text.toString())
                assertTrue(activity.isFinishing)
                return
            }
            button.performClick()
            // The page slides in over the next frames.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            // computeScroll lets the pager settle on the new page after the looper has idled.
            activity.binding.bannerPager.computeScroll()
        }
        throw AssertionError("the last page never opened the login")
    }
}
