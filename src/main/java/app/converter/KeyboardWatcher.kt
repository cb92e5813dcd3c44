package app.converter

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports the soft keyboard over the window that holds view: its height in dp whenever it opens
 * or changes size, and when it closes. The keyboard counts as open while it covers more than 15%
 * of the window.
 */
class KeyboardWatcher(private val view: View) {

    interface Listener {
        fun onKeyboardHeightChanged(height: Int)
        fun onKeyboardHidden()
    }

    private var lastHeight = 0
    private var globalListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun attach(listener: Listener) {
        detach()
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect().also { view.getWindowVisibleDisplayFrame(it) }
            val windowHeight = view.rootView.height
            val covered = windowHeight - frame.bottom
            val height = if (covered > windowHeight * 0.15) (covered / view.resources.displayMetrics.density).toInt() else 0
            if (height != lastHeight) {
                lastHeight = height
                if (height > 0) listener.onKeyboardHeightChanged(height) else listener.onKeyboardHidden()
            }
        }
        globalListener = layoutListener
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun detach() {
        globalListener?.let { view.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        globalListener = null
    }
}
