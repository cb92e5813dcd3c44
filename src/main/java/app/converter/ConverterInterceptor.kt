package app.converter

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON, the form every converter of the clients reads.
 */
class ConverterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
