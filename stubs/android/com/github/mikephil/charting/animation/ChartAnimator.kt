// Stand-in for MPAndroidChart's ChartAnimator, written for this app from its callers.
package com.github.mikephil.charting.animation

import android.animation.ValueAnimator

/**
 * The share of each data set that the chart draws (phaseX, 0 to 1, from the left). An
 * ObjectAnimator on "phaseX" with listener as its update listener animates the line in.
 */
class ChartAnimator(val listener: ValueAnimator.AnimatorUpdateListener) {
    var phaseX = 1f
}
