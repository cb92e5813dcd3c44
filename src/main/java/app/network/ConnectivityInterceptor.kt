/*
 * An OkHttp interceptor that checks, before each request, whether the active network reports
 * internet capability. If it does not, it clears MultiDexApp.isInternetAvailable and throws
 * NoInternetException. Otherwise it sets the flag to true and forwards a rebuilt copy of the
 * request.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.pelsara.mogi.MultiDexApp
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Connectivity interceptor.
 * check is connection is available.
 *
 * @param context context
 */
class ConnectivityInterceptor(context: MultiDexApp) : Interceptor {

    private val context: Context = context

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //Get Request
        val builder = chain.request().newBuilder()
        MultiDexApp.isInternetAvailable = true
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, capabilities is null; that case counts as offline, just like a
        // network lacking internet capability.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true) {
            MultiDexApp.isInternetAvailable = false
            // Being an IOException subtype of the declared throw, this fails the call before any
            // network I/O happens.
            throw NoInternetException()
        }
        //return if connection is available
        return chain.proceed(builder.build())
    }
}
