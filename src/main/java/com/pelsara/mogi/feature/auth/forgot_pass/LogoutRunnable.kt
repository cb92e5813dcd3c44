/*
 * Runs after a delay from the forgot-password screen. It overwrites the token, dataL and
 * selectDataToko preferences and empties the PREF_COOKIES set. It then opens the tablet or phone
 * login screen and finishes the activity it holds.
 */
package com.pelsara.mogi.feature.auth.forgot_pass

import android.content.Intent
import android.util.ArraySet
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.auth.login.TabLoginActivity

class LogoutRunnable(private val activity: ForgotPassActivity) : Runnable {
    override fun run() {
        // Clear the stored session and cookies:
        val editor = MultiDexApp.prefs.edit()
        editor.putString("token", "")
        editor.putString("dataL", "")
        editor.putString("selectDataToko", "")
        editor.apply()
        val cookieEditor = MultiDexApp.prefs.edit()
        cookieEditor.putStringSet("PREF_COOKIES", ArraySet<String>()).apply()
        cookieEditor.apply()

        val intent: Intent = if (activity.isTablet) {
            Intent(activity, TabLoginActivity::class.java)
        } else {
            Intent(activity, LoginActivity::class.java)
        }
        // CLEAR_TOP closes any activities above an existing login instance in the task instead of
        // stacking another one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }
}
