/*
 * Runs two calls of the cookie endpoint through the client built by ApiV4Client against a local
 * MockWebServer. It then checks the request path, the device headers, and that the cookie set by
 * the first response is sent with the second. The server address reaches the client through the
 * mogi.server system property, which tearDown clears after shutting the server down.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.rest.ApiGetCookieInterface
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ApiV4ClientTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("mogi.server")
    }

    @Test
    fun callGoesThroughTheClientChainAndKeepsTheSessionCookie() {
        // Responses are served in the order they are queued. The first sets ci_session, and the
        // second lets the test see whether the client sends that cookie back.
        server.enqueue(MockResponse().setBody("""{"status":200,"message":"ok"}""").addHeader("Set-Cookie", "ci_session=abc"))
        server.enqueue(MockResponse().setBody("""{"status":200,"message":"again"}"""))
        System.setProperty("mogi.server", server.url("/").toString())
        // The active network is given the internet capability, so the client chain runs while the
        // device reports itself online.
        val connectivity = MultiDexApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // commit writes synchronously, so the device name is stored before the client builds its
        // User-Agent header from it.
        MultiDexApp.prefs.edit().putString("deviceName", "Acme X1").commit()

        val api = ApiV4Client.createRetrofitV4().create(ApiGetCookieInterface::class.java)
        assertEquals("ok", api.getCookie().blockingFirst().message)
        assertEquals("again", api.getCookie().blockingFirst().message)

        // takeRequest returns recorded requests in arrival order, so this is the first call and
        // the next takeRequest is the second.
        val first = server.takeRequest()
        assertEquals("/pos.app.example/api/v4/getCookie", first.path)
        assertEquals("android", first.getHeader("deviceType"))
        assertEquals("1.0.23", first.getHeader("deviceVer"))
        assertEquals("Acme X1", first.getHeader("User-Agent"))
        assertEquals("ci_session=abc", server.takeRequest().getHeader("Cookie"))
    }
}
