/*
 * Handles the result of the login activity. An OK result goes to the presenter's login client
 * under the Login request code; any other result code, such as a cancel, finishes the hosting
 * activity.
 */
package app.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.callback.ResultCallbackRegistry

class LoginResultHandler(
    val instance: LoginPresenter,
    val fragCallback: FragmentActivity
) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        if (resultCode == Activity.RESULT_OK) {
            instance.getLoginClient().onActivityResult(
                ResultCallbackRegistry.RequestCodeOffset.Login.toRequestCode(),
                resultCode,
                activityResult.data
            )
        } else {
            fragCallback.finish()
        }
    }
}
