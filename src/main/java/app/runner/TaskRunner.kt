/*
 * Runs one of several small deferred actions on a background or handler thread, picked by kind.
 * receiver and arg1 carry that action's inputs, and each branch casts them to the types it needs.
 * Branches 1 to 3 first check whether CrashReporter has already recorded a failure for the target
 * class, and skip the work if so. Otherwise they catch any Throwable and pass it to CrashReporter
 * instead of letting it escape run. The single-String constructor builds a kind 1 task that saves
 * that string under a fixed preference key.
 */
package app.runner

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.billing.BillingClientWrapper
import app.converter.CallbackHandler
import app.events.PreferenceStore
import app.login.LoginEventLogger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirTabActivity
import crashreport.CrashReporter

/**
 * Runs one of several small deferred tasks; [kind] selects which one and
 * how [receiver] and [arg1] are interpreted.
 */
class TaskRunner(
    val kind: Int,
    val receiver: Any?,
    val arg1: Any?,
) : Runnable {

    /** Stores [value] under the internal user data key. */
    constructor(value: String) : this(1, value, "com.facebook.appevents.UserDataStore.internalUserData")

    override fun run() {
        // Passing inputs of the wrong type for a kind makes the cast throw ClassCastException
        // before any work is done.
        when (kind) {
            0 -> {
                val database = receiver as InterceptedDatabase
                val sql = arg1 as String
                throw NullPointerException()
            }
            1 -> {
                val key = arg1 as String
                val value = receiver as String
                if (!CrashReporter.isReported(PreferenceStore::class.java)) {
                    try {
                        // Initializes the store on first use, so sharedPreferences can be read
                        // below.
                        if (!PreferenceStore.initialized.get()) {
                            PreferenceStore.instance.initialize()
                        }
                        val preferences = PreferenceStore.sharedPreferences
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property sharedPreferences has not been initialized"
                            )
                        // apply() commits to memory at once and writes to disk asynchronously.
                        preferences.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        CrashReporter.report(PreferenceStore::class.java, e)
                    }
                }
                return
            }
            2 -> {
                val wrapper = receiver as BillingClientWrapper
                val queryPurchaseHistoryRunnable = arg1 as Runnable
                if (!CrashReporter.isReported(BillingClientWrapper::class.java)) {
                    try {
                        // Passes a fresh ArrayList copy of historyPurchaseIds, so later changes to
                        // the wrapper's collection do not alter this query.
                        wrapper.queryProductDetails(ArrayList(wrapper.historyPurchaseIds), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        CrashReporter.report(BillingClientWrapper::class.java, e)
                    }
                }
                return
            }
            3 -> {
                val logger = receiver as LoginEventLogger
                val bundle = arg1 as Bundle
                if (!CrashReporter.isReported(LoginEventLogger::class.java)) {
                    try {
                        // The failure guard above means that after one reported error, later
                        // heartbeat tasks log nothing.
                        logger.eventLogger.logEvent(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashReporter.report(LoginEventLogger::class.java, e)
                    }
                }
                return
            }
            4 -> {
                val service: JobService = receiver as JobInfoSchedulerService
                val parameters = arg1 as JobParameters
                // Passing false tells JobScheduler that the job does not need to be rescheduled.
                service.jobFinished(parameters, false)
                return
            }
            5 -> {
                SettingAccountKasirTabActivity.replaceFragment(receiver as Fragment, arg1 as SettingAccountKasirTabActivity)
                return
            }
            else -> {
                // The else branch handles every kind not matched above. arg1 is passed on without
                // a cast.
                CallbackHandler.dispatch(receiver as CallbackHandler, arg1)
                return
            }
        }
    }
}
