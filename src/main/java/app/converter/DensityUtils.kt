package app.converter

import android.content.res.Resources
import android.util.TypedValue

/** dp to px with the screen's density, e.g. 16 dp is 42 px at density 2.625. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

fun Int.dpToPx() = DensityUtils.dpToPx(this)
val Int.toPx get() = DensityUtils.dpToPx(this)
val Int.dp get() = DensityUtils.dpToPx(this)
