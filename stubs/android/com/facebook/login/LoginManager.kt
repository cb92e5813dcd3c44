// Stand-in for the Facebook Login SDK's LoginManager (facebook-login; no Facebook app or service
// here), written for this app from its callers on top of the real facebook-core.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.login.LoginResult
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl

/**
 * Starts a Facebook login and reports it to the callback registered on the screen's
 * CallbackManager, under the login request code as the SDK does. There is no Facebook app or login
 * service here, so every attempt comes back unfinished and the callback gets onError.
 */
class LoginManager private constructor() {

    /**
     * The login's request code on the screen's CallbackManager: the SDK's default callback offset (0xface) plus the
     * login's offset, 0. It is not asked of FacebookSdk, which needs an initialized SDK, and so a Facebook app id,
     * which this app has none of.
     */
    private val requestCode = 0xface

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        (callbackManager as? CallbackManagerImpl)?.registerCallback(requestCode, object : CallbackManagerImpl.Callback {
            override fun onActivityResult(resultCode: Int, data: Intent?): Boolean {
                callback?.onError(FacebookException("Facebook login is not available on this device."))
                return true
            }
        })
    }

    /** The result arrives on the main thread after the caller returns, so a callback registered just after still gets it. */
    fun logInWithReadPermissions(activity: Activity, callbackManager: CallbackManager, permissions: Collection<String>) {
        Handler(Looper.getMainLooper()).post {
            callbackManager.onActivityResult(requestCode, Activity.RESULT_CANCELED, null)
        }
    }

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
