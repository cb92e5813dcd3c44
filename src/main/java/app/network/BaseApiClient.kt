/*
 * Builds a Retrofit client for the server root. Its OkHttp stack matches the v4 client: 30-second
 * timeouts, cookie, connectivity, app-header and converter interceptors, accept-all cookies, a 20
 * MiB cache when a cache dir exists, and host-specific SSL. RxJava3 adapters and scalar-then-Gson
 * converters complete it. A new client is built on every call, and the internet flag is set to
 * true.
 */
package app.network

import app.converter.AppHeaderInterceptor
import app.converter.AppInfo
import app.converter.ConverterInterceptor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.GsonBuilder
import com.pelsara.mogi.MultiDexApp
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object BaseApiClient {
    fun createRetrofit(): Retrofit {
        val logging = HttpLoggingInterceptor()
        // The flag is later re-evaluated per request by ConnectivityInterceptor.
        MultiDexApp.isInternetAvailable = true

        // Full request and response bodies are logged only while isAutoFilled is true.
        if (MultiDexApp.isAutoFilled)
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)

        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)

        val cookieInterceptorC = CookieHeaderInterceptor()

        // Interceptors apply in insertion order, so a missing connection stops the request before
        // headers are added or anything is logged.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(cookieInterceptorC)
            .addInterceptor(ConnectivityInterceptor(MultiDexApp.appContext()))
            .addInterceptor(AppHeaderInterceptor())
            .addInterceptor(ConverterInterceptor())
            .cookieJar(JavaNetCookieJar(cookieManager))
            .addInterceptor(logging)
            .retryOnConnectionFailure(true)

        val name: String = "https://pos.app.example/"
        // The host name, not the full URL, is what SslHelper is keyed on.
        val title = URL(name).host
        val connection = FirebasePerfUrlConnection.instrument(URL(name).openConnection()) as HttpsURLConnection
        connection.sslSocketFactory = SslHelper.socketFactory(title)

        var cache: Cache? = null
        val cacheDir = MultiDexApp.appContext().cacheDir
        if (cacheDir != null) {
            // Two times 10 MiB, or 20,971,520 bytes. The cache is skipped entirely when the
            // context has no cache dir.
            cache = Cache(cacheDir, 10L * 1024L * 1024L * 2L)
        }

        if (cache != null) {
            builder.cache(cache)
        }

        // Lenient mode lets Gson read JSON that strict parsing would reject.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val taskOkHttpBuilder = builder

        // SSLSocketFactory Error
        try {
            // A throw here leaves the builder on default SSL and is reported to Crashlytics under
            // the "ApiClient3" tag.
            val factory = SslHelper.socketFactory(title)
            taskOkHttpBuilder.sslSocketFactory(factory, SslHelper.trustManager(title))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Error(AppInfo.summary() + " " + e.message + " in a file named: ApiClient3"))
        }

        // The scalars converter handles String and primitive bodies first; everything else falls
        // through to Gson.
        return Retrofit.Builder()
            .baseUrl(ServerUrl.of(name))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(taskOkHttpBuilder.build())
            .build()
    }
}
