package app.converter

import com.pelsara.mogi.MultiDexApp
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the cookies the server sets (Set-Cookie) in the preference "PREF_COOKIES", which the
 * cookie header interceptors send back on every request.
 */
class AppHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cookies = response.headers("Set-Cookie")
        if (cookies.isNotEmpty()) {
            MultiDexApp.prefs.edit().putStringSet("PREF_COOKIES", HashSet(cookies)).apply()
        }
        return response
    }
}
