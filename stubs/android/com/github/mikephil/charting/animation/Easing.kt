// Stand-in for MPAndroidChart's Easing, written for this app from its callers.
package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator

/** Interpolators for chart animations. */
object Easing {
    @JvmField
    val Linear = TimeInterpolator { it }
}
