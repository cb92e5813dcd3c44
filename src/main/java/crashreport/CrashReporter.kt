package crashreport

import app.graph.BackgroundExecutor
import app.graph.SdkConfig
import report.ErrorReport
import report.ExceptionAnalyzer

import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    /**
     * Weak keys let reported objects be garbage-collected without being removed here.
     */
    private val reported = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    @JvmStatic
    fun report(o: Any, e: Throwable?) {
        if (!enabled) return
        // Recorded even when logging is off, so isReported turns true after any enabled call.
        reported.add(o)
        // Touches the BackgroundExecutor instance before the settings check
        BackgroundExecutor
        if (SdkConfig.isLoggingEnabled()) {
            ExceptionAnalyzer.analyze(e)
            ErrorReport(e, ErrorReport.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isReported(o: Any): Boolean = reported.contains(o)
}
