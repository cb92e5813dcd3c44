/*
 * Every entry point goes through make(view, message, type), which picks a colour resource from the
 * exact type text and builds a long-duration snackbar. The duration overloads then reset its
 * length, and only the show functions display it.
 */
package message

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.pelsara.mogi.R

/**
 * Snackbars coloured by message type: error red, success green, info gold, default dark, all
 * with white text. The type texts are what the screens' showSnackbar(view, message, duration,
 * type) takes; callers name the same types and calls in many ways.
 */
class MessageUtil {
    companion object {
        const val TYPE_ERROR = "error"
        const val TYPE_SUCCESS = "success"
        const val TYPE_INFO = "info"
        const val TYPE_DEFAULT = "default"
        /**
         * Aliases: ERROR and DANGER both give the error text, so both colour red.
         */
        const val ERROR = TYPE_ERROR
        const val DANGER = TYPE_ERROR
        const val SUCCESS = TYPE_SUCCESS
        const val DEFAULT = TYPE_DEFAULT

        @JvmStatic
        fun make(view: View, message: String, type: String): Snackbar {
            // Matched as exact strings: "Error" or an unknown type such as "warning" falls to the
            // default dark colour.
            val color = when (type) {
                TYPE_ERROR -> R.color.red
                TYPE_SUCCESS -> R.color.green
                TYPE_INFO -> R.color.gold
                else -> R.color.text_color_b
            }
            // LENGTH_LONG is the base; the overloads that take a duration replace it with
            // setDuration.
            return Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setBackgroundTint(ContextCompat.getColor(view.context, color))
                .setTextColor(ContextCompat.getColor(view.context, R.color.white))
        }

        /** An error snackbar shown for duration ms once show() is called. */
        @JvmStatic
        fun make(view: View, message: String, duration: Int): Snackbar = make(view, message, TYPE_ERROR).setDuration(duration)

        /**
         * Defaults are 3000 ms and the error type; a caller wanting green passes TYPE_SUCCESS as
         * type.
         */
        @JvmStatic
        fun showSnackbar(view: View, message: String, duration: Int = 3000, type: String = TYPE_ERROR) {
            make(view, message, type).setDuration(duration).show()
        }

        @JvmStatic fun createSnackbar(view: View, message: String, type: String) = make(view, message, type)
        @JvmStatic fun makeSnackbar(view: View, message: String, type: String) = make(view, message, type)
        /**
         * Like the two above, this returns the snackbar unshown, with the long duration set by
         * make.
         */
        @JvmStatic fun shortSnackBar(view: View, message: String, type: String) = make(view, message, type)
        /**
         * These four pass no type, so they always show red; only the duration can be changed.
         */
        @JvmStatic fun show(view: View, message: String, duration: Int = 3000) = showSnackbar(view, message, duration)
        @JvmStatic fun showMessage(view: View, message: String, duration: Int = 3000) = showSnackbar(view, message, duration)
        @JvmStatic fun showError(view: View, message: String, duration: Int = 3000) = showSnackbar(view, message, duration)
        @JvmStatic fun showErrorMessage(view: View, message: String, duration: Int = 3000) = showSnackbar(view, message, duration)

        @JvmStatic fun errorType() = TYPE_ERROR
        @JvmStatic fun errorColor() = TYPE_ERROR
        /**
         * warning() returns the error text, so it colours red rather than with a separate warning
         * colour.
         */
        @JvmStatic fun warning() = TYPE_ERROR
        @JvmStatic fun successType() = TYPE_SUCCESS
        @JvmStatic fun successColor() = TYPE_SUCCESS
        @JvmStatic fun successStyle() = TYPE_SUCCESS
        @JvmStatic fun snackbarSuccessColor() = TYPE_SUCCESS
        @JvmStatic fun getSuccessType() = TYPE_SUCCESS
        @JvmStatic fun typeSuccess() = TYPE_SUCCESS
        @JvmStatic fun success() = TYPE_SUCCESS
        @JvmStatic fun infoType() = TYPE_INFO
        @JvmStatic fun defaultType() = TYPE_DEFAULT
        @JvmStatic fun defaultStyle() = TYPE_DEFAULT
    }
}
