// Stand-in for the Facebook Android SDK's CallbackManager implementation, written for this app from its callers.
package com.facebook.internal

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult

class CallbackManagerImpl : CallbackManager {
    val callbacks = ArrayList<FacebookCallback<LoginResult>>()
}
