/*
 * Appends key=value strings to params, URL-encoding only the value as UTF-8 and inserting the key
 * unchanged.
 */
package app.graph

import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

class UrlEncodedBuilder(
    val params: ArrayList<String>
) : ApiRequest.StringParamsWriter {
    @Throws(IOException::class)
    override fun addField(
        key: String?,
        value: String
    ) {
        val pair = java.lang.String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        params.add(pair)
    }
}
