/*
 * Marks objects whose code threw and, when the SDK allows automatic event logging, analyzes the
 * throwable and saves it as CrashShield data; nothing happens until enabled is true, and
 * isReported queries the shared set.
 */
package crashreport

import com.facebook.FacebookSdk as BackgroundExecutor
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    /**
     * Weakly keyed, so marking an object does not keep it from being collected.
     */
    private val reported = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    @JvmStatic
    fun report(o: Any, e: Throwable?) {
        if (!enabled) return
        reported.add(o)
        // Touches the BackgroundExecutor instance before the settings check
        BackgroundExecutor
        if (BackgroundExecutor.getAutoLogAppEventsEnabled()) {
            // A null throwable here throws NullPointerException.
            ExceptionAnalyzer.execute(e!!)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isReported(o: Any): Boolean = reported.contains(o)
}
