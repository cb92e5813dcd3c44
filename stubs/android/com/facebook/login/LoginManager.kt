// Stand-in for the Facebook Android SDK, written for this app from its callers.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl

/**
 * Starts a Facebook login and reports it to the callbacks registered on the screen's
 * CallbackManager. There is no Facebook app or service here, so every attempt ends in onError, as
 * the SDK reports a login it cannot start; callers register before or just after starting it.
 */
class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        if (callback != null) (callbackManager as? CallbackManagerImpl)?.callbacks?.add(callback)
    }

    fun logInWithReadPermissions(activity: Activity, callbackManager: CallbackManager, permissions: Collection<String>) {
        Handler(Looper.getMainLooper()).post {
            val error = FacebookException("Facebook login is not available on this device.")
            (callbackManager as? CallbackManagerImpl)?.callbacks?.toList()?.forEach { it.onError(error) }
        }
    }

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
