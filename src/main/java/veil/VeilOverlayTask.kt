/*
 * Runnable that covers target with a veil inside veilLayout. A ViewGroup target is passed to
 * veilLayout.a. Any other view gets a plain View of the target's size, placed at its offset from
 * the nearest VeilLayout ancestor and added to veilLayout.u.
 */
package veil

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import com.skydoves.androidveil.VeilLayout

internal class VeilOverlayTask(val target: View, val veilLayout: VeilLayout, val parent: ViewGroup) : Runnable {
    override fun run() {
        if (target is ViewGroup) {
            veilLayout.a(target)
        } else {
            // calculate target position
            var offsetX = 0f
            var offsetY = 0f
            var tmp: ViewParent? = parent.parent
            // Walks up from parent.parent until a VeilLayout or a non-ViewGroup parent, adding x
            // and y only for ancestors with margin layout params. For example, one such ancestor
            // at x 10, with parent.x 5 and target.x 3, puts the overlay at x 18.
            while (tmp !is VeilLayout) {
                if (tmp is ViewGroup) {
                    if (tmp.layoutParams is ViewGroup.MarginLayoutParams) {
                        offsetX += tmp.x
                        offsetY += tmp.y
                    }
                    tmp = tmp.parent
                } else {
                    break
                }
            }

            // generate view for representation
            val overlayView = View(veilLayout.context)
            // Uses the target's size at run time, so an unmeasured target yields a 0 by 0 overlay.
            overlayView.layoutParams = FrameLayout.LayoutParams(target.width, target.height)
            overlayView.x = parent.x + offsetX + target.x
            overlayView.y = parent.y + offsetY + target.y
            overlayView.setBackgroundColor(veilLayout.l)
            val background =
                veilLayout.r ?: GradientDrawable().apply {
                    this.setColor(Color.DKGRAY)
                    this.cornerRadius = veilLayout.q
                }
            overlayView.background = background

            // add generated view to VeilLayout
            veilLayout.u.addView(overlayView)
        }
    }

}
