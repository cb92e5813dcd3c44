package app.crashreport

import org.json.JSONArray
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData as c_2
import com.facebook.internal.instrument.InstrumentUtility

/*
This class handles crashes by checking if a crash originated from our code,
and if so, we report it.
*/
internal class CrashHandler : Thread.UncaughtExceptionHandler {

    private val defaultHandler: Thread.UncaughtExceptionHandler?

    constructor(defaultHandler: Thread.UncaughtExceptionHandler?) {
        this.defaultHandler = defaultHandler
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var isCrashCausedByApp = false
        var error: Throwable? = throwable
        var lastError: Throwable? = null
        // Walks the cause chain. The lastError check stops a throwable that returns itself as its
        // cause from looping forever.
        l1@ while (error != null && error != lastError) {
            for (element in error.stackTrace) {
                if (InstrumentUtility.isFromFbOrMeta(element)) {
                    isCrashCausedByApp = true
                    // One matching frame in any cause is enough. The labeled break leaves both
                    // loops.
                    break@l1
                }
            }

            lastError = error
            error = error.cause
        }
        // Only crashes with a matching frame are recorded. Others go straight to the previous
        // handler.
        if (isCrashCausedByApp) {
            ExceptionAnalyzer.execute(throwable)

            // save to crash report
            val report = c_2.Builder.build(throwable, c_2.Type.CrashReport)
            report.save()
        }
        // The previous handler always runs last, so normal crash handling still follows any
        // report.
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private companion object {
        var instance: CrashHandler? = null
        val reportComparator = CrashReportComparator()
    }

    internal object CrashReportSender {
        /**
         * Uploads the valid cached crash reports, at most five of them, unless reporting is disabled.
         */
        fun sendCachedReports() {
            // Nothing is read or sent while data processing is restricted.
            if (!Utility.isDataProcessingRestricted) {
                val reports = InstrumentUtility.listExceptionReportFiles()
                val crashList: MutableList<c_2> = ArrayList(reports.size)
                for (report in reports) {
                    crashList.add(c_2.Builder.load(report))
                }
                val validReportList: MutableList<c_2> = ArrayList()
                for (report in crashList) {
                    // Reports that are not valid are neither uploaded nor passed to the callback.
                    if (report.isValid) {
                        validReportList.add(report)
                    }
                }

                val sortedReports = validReportList.sortedWith(CrashReportComparator())
                val array = JSONArray()
                // Takes the first five after sorting, or all of them if there are fewer.
                for (i in 0 until minOf(sortedReports.size, 5)) {
                    array.put(sortedReports[i])
                }
                InstrumentUtility.sendReports("crash_reports", array, ReportUploadCallback(sortedReports))
            }
        }
    }
}
