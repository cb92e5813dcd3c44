package app.converter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

/**
 * Lets go of a screen's view tree when the screen is destroyed: drawable callbacks are cleared and
 * view groups emptied, so nothing keeps the activity alive.
 */
class RootViewHelper(private val activity: Activity, private val root: View) {

    fun release() = release(root)

    private fun release(view: View) {
        view.background?.callback = null
        if (view is ViewGroup && view !is AdapterView<*>) {
            for (i in 0 until view.childCount) release(view.getChildAt(i))
            view.removeAllViews()
        }
    }
}
