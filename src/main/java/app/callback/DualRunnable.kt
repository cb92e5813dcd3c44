/*
 * Runs one of five actions chosen by kind, casting its two payload objects to the types that
 * action needs, so a kind paired with the wrong payload fails with ClassCastException. Kind 0
 * applies a typeface to a font holder, 1 attaches a ViewHelper to an EditText, 2 records an entry
 * in a ReferenceSets holder, 3 resumes a fragment in SettingTabActivity, and any other kind
 * delivers the second object to a CallbackHandler.
 */
package app.callback

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.converter.CallbackHandler
import com.pelsara.mogi.feature.setting_account.SettingTabActivity
import crashreport.CrashReporter
import provider.WeakRef
import registry.ReferenceSets
import views.ViewHelper

class DualRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ResourceFonts.FontCallbackHolder.applyTypeface(first as ResourceFonts.FontCallbackHolder, second as Typeface)
            1 -> {
                val view = first as View
                val helper = second as ViewHelper
                // When CrashReporter has blocked ViewHelper, nothing runs, and any failure while
                // watching is reported against ViewHelper instead of propagating.
                if (!CrashReporter.isBlocked(ViewHelper::class.java)) {
                    try {
                        if (view is EditText) {
                            helper.watch(view)
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handle(ViewHelper::class.java, e)
                    }
                }
            }
            2 -> {
                val holder = first as ReferenceSets
                val source = second as WeakRef
                var strong: Any = source
                synchronized(holder) {
                    val live = holder.weakSet
                    // With no weak set, the WeakRef itself is kept strongly; otherwise only its
                    // current referent joins the weak set.
                    if (live == null) holder.strongSet.add(strong)
                    else {
                        strong = source.get()
                        live.add(strong)
                    }
                }
            }
            3 -> SettingTabActivity.resumeFragmentStatic(first as SettingTabActivity, second as Fragment)
            else -> CallbackHandler.deliver(first as CallbackHandler, second)
        }
    }
}
