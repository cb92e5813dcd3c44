/*
 * Asks the activity to remove leftover fragments when its fragment manager holds any, and on any
 * exception falls back to menu fragment 0 and reports the failure to Crashlytics.
 */
package com.pelsara.mogi.feature.main.master

import androidx.fragment.app.Fragment
import app.converter.AppInfo
import kotlinx.coroutines.CoroutineScope
import helper.SnackbarHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CheckFragmentsCoroutine(private val activity: MainNewActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {

            val strayFragments: List<Fragment> = activity.supportFragmentManager.fragments;

            if (strayFragments.isNotEmpty()) {
                activity.removeStrayFragments2()
            }

        } catch (e: Exception) {

            activity.showMenuFragment2(0)
            val stackTrace = e.stackTrace;

            // The report text joins the app summary, the exception message, the name taken from
            // the root view and the line number of the top stack frame.
            val errorDescription = AppInfo.instance.summary() + " " + e.message + ", p5 in a file named: " + SnackbarHelper.nameOf(activity.binding.root) + ", in line: " + stackTrace[0].lineNumber
            val error: Error = Error(errorDescription);

            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

}
