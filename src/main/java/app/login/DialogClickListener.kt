/*
 * On a dialog button click, rebuilds the login dialog's content view, then restarts its pending
 * request if one is held.
 */
package app.login

import android.content.DialogInterface

class DialogClickListener(val owner: LoginDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val contentView = owner.createContentView(false)
        owner.dialog?.setContentView(contentView)
        owner.pendingRequest?.let { request -> owner.startRequest(request) }
    }
}
