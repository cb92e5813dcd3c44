/*
 * Builds a Retrofit client for the v4 API path. The OkHttp client has 30-second timeouts, cookie,
 * connectivity, app-header and converter interceptors, an accept-all cookie jar, optional body
 * logging, a disk cache and a host-specific SSL setup. Retrofit adds RxJava3 call adapters, then
 * scalar and lenient Gson converters. Each call builds a new client and also sets
 * MultiDexApp.isInternetAvailable to true.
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

//use cookie header Interceptor V4
object ApiV4Client {

    fun createRetrofitV4(): Retrofit {
        val logging = HttpLoggingInterceptor()
        // ConnectivityInterceptor overwrites this flag on every request it handles.
        MultiDexApp.isInternetAvailable = true

        // Without this, the logging interceptor keeps OkHttp's default level of NONE and logs
        // nothing.
        if (MultiDexApp.isAutoFilled)
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)

        val cookieInterceptor = CookieHeaderInterceptor()
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)

        // Application interceptors run in the order added. The connectivity check therefore throws
        // before anything after it runs, and logging, added last, sees the request after the
        // earlier interceptors have changed it.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(cookieInterceptor)
            .addInterceptor(ConnectivityInterceptor(MultiDexApp.appContext()))
            .addInterceptor(AppHeaderInterceptor())
            .addInterceptor(ConverterInterceptor())
            .cookieJar(JavaNetCookieJar(cookieManager))
            .addInterceptor(logging)
            .retryOnConnectionFailure(true)

        val name: String = "https://pos.app.example/api/v4/"
        // The host of the base URL selects which SSL socket factory and trust manager SslHelper
        // returns.
        val title = URL(name).host
        val connection = FirebasePerfUrlConnection.instrument(URL(name).openConnection()) as HttpsURLConnection
        connection.sslSocketFactory = SslHelper.socketFactory(title)

        var cache: Cache? = null
        val cacheDir = MultiDexApp.appContext().cacheDir
        if (cacheDir != null) {
            // 10 × 1024 × 1024 × 2 = 20,971,520 bytes, about 20 MiB. When cacheDir is null, the
            // client runs without a cache.
            cache = Cache(cacheDir, 10L * 1024L * 1024L * 2L)
        }

        if (cache != null) {
            builder.cache(cache)
        }

        // Lenient parsing accepts slightly malformed JSON, such as unquoted names, instead of
        // failing the call.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        val taskOkHttpBuilder = builder

        // SSLSocketFactory Error
        try {
            // If either SslHelper call throws, the failure is logged with its own tag and the
            // client keeps OkHttp's default SSL settings.
            val factory = SslHelper.socketFactory(title)
            taskOkHttpBuilder.sslSocketFactory(factory, SslHelper.trustManager(title))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Error(AppInfo.summary() + " " + e.message + " in a file named: Api Client 1"))
        }

        // Retrofit uses the first converter that accepts a type. Because scalars come before Gson,
        // String and primitive bodies bypass Gson.
        return Retrofit.Builder()
            .baseUrl(ServerUrl.of(name))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(taskOkHttpBuilder.build())
            .build()
    }
}
