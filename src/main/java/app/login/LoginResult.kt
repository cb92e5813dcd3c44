package app.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**

 * The result of a login attempt. Contains the token retrieved.

 * @property accessToken The new access token.

 * @property authenticationToken An optional authentication token.

 * @property recentlyGrantedPermissions The permissions that were granted.

 * @property recentlyDeniedPermissions The permissions that were not granted.

 */
data class LoginResult(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken?,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
