// Stand-in for the Facebook Android SDK, written for this app from its callers.
package com.facebook

/** The token a successful login gives; userId is the Facebook account id. */
class AccessToken(val token: String, val userId: String)
