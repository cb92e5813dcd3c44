// Stand-in for the Facebook Android SDK, written for this app from its callers.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/**
 * A Graph API request for the signed-in user ("me"). No Graph service can be reached from here,
 * so executeAsync answers on the main thread with no object and an error response.
 */
class GraphRequest private constructor(val accessToken: AccessToken?, private val callback: GraphJSONObjectCallback?) {

    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        val response = GraphResponse(this, null, FacebookException("The Facebook Graph service is not available."))
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(null, response) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest =
            GraphRequest(accessToken, callback)
    }
}
