// Stand-in for the Facebook SDK's FacebookCallback (facebook-common, not on the class path),
// written for this app from its callers.
package com.facebook

/** The outcome of a Facebook login: a result, a cancel by the user, or an error. */
interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
