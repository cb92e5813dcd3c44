// Stand-in for the Facebook Android SDK (no Facebook service here), written for this app from its callers.
package com.facebook

import com.facebook.internal.CallbackManagerImpl

/** Carries a screen's login callbacks from LoginManager.registerCallback to the login result. */
interface CallbackManager {
    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}
