/*
 * Checks that a context holds every requested runtime permission and declares two allowed/denied
 * callback interfaces, which the checker itself never calls.
 */
package app.permission

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.pm.PackageManager

object PermissionChecker {

    @JvmStatic
    fun hasPermissions(context: Context?, vararg perms: String): Boolean {
        if (context == null) {
            throw IllegalArgumentException("Can't check permissions for null context")
        }

        // Returns false at the first permission not granted; an empty vararg skips the loop and
        // yields true.
        for (permission in perms) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    interface PermissionCallback {
        fun onAllowed()
        fun onDenied()
    }

    interface PermissionRequestListener {
        fun onAllowed()
        fun onDenied()
    }
}
