package app.permission

import android.app.Activity
import android.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.permission2.PermissionRequest

/**
 * Explains why a request's permissions are needed; its positive button asks for them again, its
 * negative button leaves them denied.
 */
internal class PermissionRationaleDialog(private val activity: Activity, private val request: PermissionRequest) {

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(request.rationale)
            .setCancelable(false)
            .setPositiveButton(request.positiveButtonText ?: activity.getString(android.R.string.ok)) { _, _ ->
                ActivityCompat.requestPermissions(activity, request.perms, request.code)
            }
            .setNegativeButton(request.negativeButtonText ?: activity.getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
