/*
 * Keeps the login values it was given and, on any button click, passes them unchanged to the
 * dialog's completeLogin, ignoring the dialog and which button was pressed.
 */
package app.login

import android.content.DialogInterface
import java.util.Date

class GrantPermissionsListener(
    val owner: LoginDialog,
    val userId: String,
    val permissions: LoginDialog.Permissions,
    val accessToken: String,
    val refreshTime: Date?,
    val expirationTime: Date?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.completeLogin(userId, permissions, accessToken, refreshTime, expirationTime)
    }
}
