// Stand-in for the Facebook Android SDK, written for this app from its callers.
package com.facebook.login

import com.facebook.AccessToken

/** A successful login: the access token and the permissions granted. */
class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)
