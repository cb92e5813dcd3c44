// Stand-in for the Facebook Android SDK, written for this app from its callers.
package com.facebook

import org.json.JSONObject

/** A Graph API answer: the JSON object, or the error that stopped the request. */
class GraphResponse(val request: GraphRequest, val jsonObject: JSONObject?, val error: FacebookException?)
