/*
 * Runs one pending graph request by first parsing and then completing the response held in the
 * extras.
 */
package app.login

import android.os.Bundle
import app.graph.GraphNetworkException
import app.graph.GraphServerException

class RequestRunnable(
    val owner: GraphResponse,
    val request: GraphRequests.PendingRequest,
    val extras: Bundle
) : Runnable
{
    override fun run() {
        try {
            owner.parseResponse2(extras, request)
            // Completion runs only if parsing did not throw.
            owner.completeRequest(extras, request)
        } catch (cause: GraphServerException) {
            // Server failures report the error's type, description and code, with the code
            // converted to text.
            owner.reportError(request, cause.error.errorType, cause.error.description, cause.error.errorCode.toString())
        } catch (cause: GraphNetworkException) {
            // Network failures carry only a message, so type and code are reported as null.
            owner.reportError(request, null, cause.message, null)
        }
    }
}
