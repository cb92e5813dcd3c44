/*
 * Checks that Robolectric builds the manifest's application class, that the static instance is the
 * same object, and that the app's string resources load.
 */
package com.pelsara.mogi

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiDexAppTest {

    @Test
    fun applicationFromTheManifestStartsWithItsResources() {
        val app = ApplicationProvider.getApplicationContext<MultiDexApp>()
        assertSame(app, MultiDexApp.getInstance())
        assertEquals("Mogi", app.getString(R.string.app_name))
    }
}
