/*
 * Declares what a session reporter exposes: its type, a setter for session details, and readiness.
 */
package app.session

interface SessionReporter {
    fun getReporterType(): ReporterType?

    fun setSessionDetails(sd: SessionDetails?)

    fun isReady(): Boolean

    data class SessionDetails(val sessionId: String)

    enum class ReporterType {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
    }
}
