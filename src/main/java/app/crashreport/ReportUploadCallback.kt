package app.crashreport

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentData as c_2

/** Callback for deleting valid reports after upload. */
internal class ReportUploadCallback(private val validReports: List<c_2>) :
    GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            // Any error ends handling at once, so nothing is deleted.
            response.error?.let {
                return
            }

            // Reports are deleted only when success is true. A missing or non-boolean key throws
            // JSONException, which is swallowed.
            if (response.jsonObject?.getBoolean("success") == true) {
                for (report in validReports) {
                    report.clear()
                }
            }
        } catch (ignored: JSONException) {
            // ignore
        }
    }
}
