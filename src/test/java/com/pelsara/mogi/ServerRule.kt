package com.pelsara.mogi

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.time.Duration
import java.util.concurrent.RejectedExecutionException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.MogiServer

/**
 * Starts the server stand-in for a test, points the app's clients at it and puts the device online.
 * call() talks to the server the way the app does, to set up accounts and stores before a job.
 */
class ServerRule : ExternalResource() {
    val server = MogiServer()
    private val cipher = object : BaseAuthViewModel() {}
    private val http = OkHttpClient()

    override fun before() {
        server.start(0)
        System.setProperty("mogi.server", server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<Context>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a3f0c9e2b7d4e61")
        PlayServicesToken.install(DEVICE_FCM_TOKEN)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    override fun after() {
        // What the test's screens left scheduled (delayed steps, requests) is dropped, so none of it runs into the next test.
        // A leftover that asks for a thread while the schedulers are shut down is refused; that refusal is dropped too, as
        // raised it reaches Crashlytics' uncaught-exception handler, which ends the JVM when no handler stands before it.
        RxJavaPlugins.setErrorHandler { if (it.cause !is RejectedExecutionException) throw it }
        io.reactivex.rxjava3.schedulers.Schedulers.shutdown()
        io.reactivex.rxjava3.schedulers.Schedulers.start()
        server.stop()
        System.clearProperty("mogi.server")
    }

    /** POSTs the payload to an endpoint of the v4 API; returns the reply with its data decrypted. */
    fun call(endpoint: String, payload: Map<String, Any?>, token: String = ""): JsonObject {
        val body = FormBody.Builder().add("data", cipher.encrypt(Gson().toJson(payload))).build()
        val request = Request.Builder().url("${server.baseUrl()}/pos.app.example/api/v4/$endpoint")
            .header("tkn", token).header("deviceVer", "1.0.23").post(body).build()
        val reply = JsonParser.parseString(http.newCall(request).execute().body!!.string()).asJsonObject
        val data = reply.get("data")
        if (data != null && data.isJsonPrimitive && data.asJsonPrimitive.isString) {
            runCatching { JsonParser.parseString(cipher.decrypt(data.asString)) }.getOrNull()?.let { reply.add("data", it) }
        }
        return reply
    }

    /** A signed-up owner; verified when asked. Returns the login reply's user (with tkn). */
    fun owner(email: String, password: String = "rahasia1", verified: Boolean = true): JsonObject {
        val user = call("signup", mapOf("email" to email, "p" to password, "nm" to "Budi", "noHp" to "81234567890"))
            .getAsJsonObject("data")
        if (verified) {
            val code = Regex("\\d{6}").find(server.lastMail(email))!!.value
            call("auth-data", mapOf("a" to "cekVerifikasi", "kode" to code), user.get("tkn").asString)
        }
        return call("login", mapOf("u" to email, "p" to password)).getAsJsonObject("data")
    }

    /**
     * A verified owner, stored as the app stores a signed-in user ("token", "dataL" and the FCM token the
     * login screen keeps). Returns the user.
     */
    fun signedIn(email: String): JsonObject = owner(email).also {
        MultiDexApp.prefs().edit().putString("token", it.get("tkn").asString).putString("dataL", it.toString())
            .putString("fcmToken", "fcm-$email").commit()
    }

    companion object {
        /** The FCM registration token the test device holds (see PlayServicesToken). */
        const val DEVICE_FCM_TOKEN = "5a3f0c9e2b7d4e61:APA91bDeviceToken"
    }

    /**
     * Lets the main looper run, and the network threads answer, for up to the given time. A wait for a condition ends
     * when it holds, and gives a slow or busy machine at least 20 s to get there.
     */
    fun idle(millis: Long = 3000, until: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (until == null) millis else maxOf(millis, 20000)
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until?.invoke() == true) return
            Thread.sleep(20)
        }
    }
}
