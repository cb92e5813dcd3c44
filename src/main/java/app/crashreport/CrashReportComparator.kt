package app.crashreport

import com.facebook.internal.instrument.InstrumentData as c_2

/**
 * Ordering comes entirely from the first report's compareTo(), called with the second.
 */
internal class CrashReportComparator : Comparator<c_2> {
    override fun compare(o1: c_2, o2: c_2): Int {
        return o1.compareTo(o2)
    }
}
