package app.converter

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

/**
 * Keeps a form usable under the soft keyboard: attach lets the activity's window resize for the
 * keyboard and, after each layout of view, brings the focused field back into sight; the listener
 * goes with view's tree. detach gives the window its default keyboard mode back.
 */
class LayoutObserver(private val activity: Activity, private val view: View) {

    fun attach() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        view.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val focused = activity.currentFocus
            if (focused != null && focused !== view) {
                val rect = Rect()
                focused.getDrawingRect(rect)
                focused.requestRectangleOnScreen(rect)
            }
        })
    }

    fun setup() = attach()

    fun detach() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)
    }
}
