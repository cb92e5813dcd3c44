// Stand-in for the Facebook Android SDK, written for this app from its callers.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
