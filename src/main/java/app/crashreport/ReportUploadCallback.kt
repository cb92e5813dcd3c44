package app.crashreport

import app.graph.e0_2
import app.graph.j0_2
import org.json.JSONException
import w4.c_2
import w4.g_2

/** Callback for deleting valid reports after upload. */
internal class ReportUploadCallback(private val validReports: List<c_2>) :
    e0_2.b_2 {

    override fun a(response: j0_2) {
        try {
            // Any value in d ends handling at once, so nothing is deleted.
            response.d?.let {
                return
            }

            // Reports are deleted only when success is true. A missing or non-boolean key throws
            // JSONException, which is swallowed.
            if (response.e?.getBoolean("success") == true) {
                for (report in validReports) {
                    g_2.a(report.a)
                }
            }
        } catch (ignored: JSONException) {
            // ignore
        }
    }
}
