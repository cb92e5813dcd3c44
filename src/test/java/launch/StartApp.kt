/*
 * A command-line entry that starts MogiServer, passes its base URL and the arguments on through
 * system properties, and runs LaunchRun with JUnitCore so that Robolectric hosts the app outside a
 * test runner. LaunchRun builds the launcher activity from the package's launch intent and follows
 * each activity it starts. It prints every screen and saves it as a PNG. The process exit status
 * is 0 only when the run succeeds.
 */
package launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.MogiServer

/**
 * The README's start command: starts the server stand-in, then lets Robolectric start the
 * manifest's MAIN/LAUNCHER activity the way Android would, follows the screens it opens, prints
 * each and saves a picture of it under target/screens.
 * Args: [seconds to follow, default 5] [qualifiers, default a phone].
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = MogiServer()
        // The port comes from mogi.server.port and defaults to 8089.
        server.start(System.getProperty("mogi.server.port", "8089").toInt())
        System.setProperty("mogi.server", server.baseUrl())
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty("robolectric.bindRealServices", "true")
        // The arguments travel as system properties because JUnitCore.runClasses takes only
        // classes and cannot hand values to LaunchRun.
        args.getOrNull(0)?.let { System.setProperty("start.seconds", it) }
        args.getOrNull(1)?.let { System.setProperty("start.qualifiers", it) }
        println("Server stand-in at ${server.baseUrl()}")
        val result = JUnitCore.runClasses(LaunchRun::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        // exitProcess ends the JVM even if threads are still running, returning 1 on any failure.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchRun {
    @Test
    fun launch() {
        // Set before any activity is built; when no qualifiers are given, the default phone
        // configuration stays.
        System.getProperty("start.qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A device has an Android id, and is online, as a phone with a network would be.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a3f0c9e2b7d4e61")
        // It holds the FCM token Play services issued to it.
        com.pelsara.mogi.PlayServicesToken.install(com.pelsara.mogi.ServerRule.DEVICE_FCM_TOKEN)
        // The active network is given the internet capability, so code that asks the connectivity
        // manager finds the device online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The intent comes from the manifest's launcher entry; the !! fails the run if the package
        // has none.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val seconds = System.getProperty("start.seconds", "5").toLong()
        val dir = File("target/screens").apply { mkdirs() }
        var step = 0
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            var next: android.content.Intent? = null
            // seconds × 10 rounds of 100 ms: with the default 5 that is 50 rounds, about 5 s of
            // looper time and 5 s of real time. The sleep lets background work such as server
            // replies land while the main looper advances, and the loop stops at the first started
            // activity that names a component.
            for (i in 0 until seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                next = shadowOf(app).nextStartedActivity
                if (next?.component != null) break
            }
            // Only visible fragments are named, so screens hidden behind others do not appear in
            // the printout.
            val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.filter { it.isVisible }?.joinToString { it.javaClass.simpleName }.orEmpty()
            // Pictures are numbered in the order shown, such as 2-<activity class>.png, so
            // repeated activities do not overwrite each other.
            val file = File(dir, "${++step}-${type.simpleName}.png")
            picture(activity, file)
            println("Screen $step: ${type.name}" + (if (fragments.isEmpty()) "" else " showing $fragments") + ", picture $file")
            // The chain ends when nothing was started in time or the started intent names no
            // component.
            intent = next?.takeIf { it.component != null } ?: break
        }
    }

    private fun picture(activity: Activity, file: File) {
        val view = activity.window.decorView
        // A view not yet laid out has width or height 0, which createBitmap rejects, so both are
        // raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect on the result.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
