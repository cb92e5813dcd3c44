package app.network

import java.net.URL

/**
 * The base URL of a server: the coded one, or, when the JVM system property "mogi.server" is set
 * (e.g. "http://127.0.0.1:8089"), the same host and path under that server, as in
 * "http://127.0.0.1:8089/pos.app.example/api/v4/".
 */
object ServerUrl {
    @JvmStatic
    fun of(coded: String): String {
        val server = System.getProperty("mogi.server") ?: return coded
        val url = URL(coded)
        return server.trimEnd('/') + "/" + url.host + url.path
    }
}
