/*
 * Each call puts its own global layout listener, with its own open flag, on the view tree. The
 * listener is not removed here, so it lasts as long as that tree. The activity overloads attach it
 * to the activity's content view. The four methods at the end all do the same as
 * setKeyboardVisibilityListener.
 */
package app.converter

import android.app.Activity
import android.graphics.Rect
import android.view.View

/** Tells a screen when the soft keyboard opens (true) or closes (false). */
object ViewUtils {
    /** The keyboard counts as open while it covers more than 15% of the window's height. */
    @JvmStatic
    fun setVisibilityListener(root: View, listener: (Boolean) -> Unit) {
        // The flag starts closed, so a first layout with the keyboard down reports nothing.
        var open = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val height = root.rootView.height
            // With a window 2000 px tall and a visible frame ending at 1200, the covered part is
            // 800 px, which is more than 300, so the keyboard counts as open.
            val isOpen = height - frame.bottom > height * 0.15
            // Only a change is reported; repeated layouts in the same state stay silent.
            if (isOpen != open) {
                open = isOpen
                listener(isOpen)
            }
        }
    }

    /**
     * android.R.id.content is the activity's content frame, so its window is the one measured.
     */
    @JvmStatic
    fun setKeyboardVisibilityListener(activity: Activity, listener: (Boolean) -> Unit) =
        setVisibilityListener(activity.findViewById(android.R.id.content), listener)

    @JvmStatic fun setKeyboardListener(activity: Activity, listener: (Boolean) -> Unit) = setKeyboardVisibilityListener(activity, listener)
    @JvmStatic fun attachKeyboardListener(activity: Activity, listener: (Boolean) -> Unit) = setKeyboardVisibilityListener(activity, listener)
    @JvmStatic fun attachRefreshListener(activity: Activity, listener: (Boolean) -> Unit) = setKeyboardVisibilityListener(activity, listener)
    @JvmStatic fun applyTabletMode(activity: Activity, listener: (Boolean) -> Unit) = setKeyboardVisibilityListener(activity, listener)
}
