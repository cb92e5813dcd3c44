/*
 * Reacts to a completed Graph response in one of three ways chosen by kind: filling a token
 * refresh result, forwarding the JSON result to an optional response callback, or driving a login
 * dialog's polling flow. For the dialog, an error code selects the next step, while a successful
 * response must carry an access token and expiry. Responses that arrive after the dialog is
 * completed are ignored.
 */
package app.graph

import org.json.JSONException
import org.json.JSONObject

import analytics.AnalyticsHelper
import app.login.LoginDialog

class GraphResultHandler(
    val kind: Int,
    val target: Any?
) : ApiRequest.GraphCallback {
    override fun onCompleted(response: ApiResponse) {
        when (kind) {
            0 -> {
                val refreshResult = target as SessionHolder.RefreshResult
                val body = response.jsonBody
                // Without a JSON body the refresh result keeps its earlier values; absent fields
                // become empty strings or 0, except graphDomain, which falls back to null.
                if (body != null) {
                    refreshResult.accessToken = body.optString("access_token")
                    refreshResult.expiresAt = body.optInt("expires_at")
                    refreshResult.expiresIn = body.optInt("expires_in")
                    refreshResult.dataAccessExpirationTime = body.optLong("data_access_expiration_time")
                    refreshResult.graphDomain = body.optString("graph_domain", null)
                }
            }
            1 -> {
                val responseCallback = target as ApiRequest.ResponseCallback?
                if (responseCallback != null) {
                    responseCallback.onResponse(response.jsonResult, response)
                }
            }
            else -> {
                val dialog = target as LoginDialog
                if (!dialog.isCompleted.get()) {
                    val error = response.graphError
                    if (error != null) {
                        // The error code decides whether to poll again, restart the login, cancel it or fail
                        val errorCode = error.errorCode
                        if (errorCode == 1349174 || errorCode == 1349172) {
                            dialog.schedulePoll()
                        } else {
                            // This code releases the current request token, then restarts with
                            // pendingRequest when one exists; without one it falls through to
                            // finishLogin.
                            if (errorCode == 1349152) {
                                val request = dialog.request
                                if (request != null) {
                                    AnalyticsHelper.release(request.token)
                                }
                                val pendingRequest = dialog.pendingRequest
                                if (pendingRequest != null) {
                                    dialog.startLogin(pendingRequest)
                                    return
                                }
                            } else if (errorCode != 1349173) {
                                val exception = error.exception
                                dialog.showException(exception ?: SdkException())
                                return
                            }
                            dialog.finishLogin()
                        }
                    } else {
                        try {
                            // A missing result becomes an empty object, so getString throws
                            // JSONException and the dialog shows it; expires_in is required, while
                            // data_access_expiration_time defaults to 0.
                            val result = response.jsonResult ?: JSONObject()
                            val token: String = result.getString("access_token")
                            dialog.onTokenReceived(
                                token,
                                result.getLong("expires_in"),
                                result.optLong("data_access_expiration_time")
                            )
                        } catch (e2: JSONException) {
                            dialog.showException(SdkException(e2))
                        }
                    }
                }
            }
        }
    }
}
