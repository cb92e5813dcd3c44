package app.converter

import android.view.View
import android.view.animation.TranslateAnimation

fun View.slideOutDown(duration: Int = 300)
{
    this.visibility = View.VISIBLE

    // Before layout the height is 0, so the view does not move.
    val translateAnimation = TranslateAnimation(
        0f, 0f,  // X1 & X2
        0f, this.height.toFloat()  // Y1 & Y2
    )
    translateAnimation.duration = duration.toLong()
    // fillAfter keeps the view at its end offset. The view stays VISIBLE, shifted down by its
    // height.
    translateAnimation.fillAfter = true

    this.startAnimation(translateAnimation)
}

fun View.slideInUp(duration: Int = 300)
{
    this.visibility = View.VISIBLE

    val translateAnimation = TranslateAnimation(
        0f, 0f,  // X1 & X2
        this.height.toFloat(), 0f  // Y1 & Y2
    )
    translateAnimation.duration = duration.toLong()
    translateAnimation.fillAfter = true

    this.startAnimation(translateAnimation)
}

/** The same slides under the name the home screens call them by. */
object ViewSlide {
    fun slideOutDown(view: View) = view.slideOutDown()
    fun slideInUp(view: View) = view.slideInUp()
}
