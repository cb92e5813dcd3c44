// Stand-in for MPAndroidChart's XAxis, written for this app from its callers.
package com.github.mikephil.charting.components

/** The x axis, with its labels above (TOP) or below (BOTTOM) the plot. */
class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
    var isAvoidFirstLastClippingEnabled = false
        private set

    /** Keeps the first and last labels inside the plot instead of centred on their values. */
    fun setAvoidFirstLastClipping(enabled: Boolean) {
        isAvoidFirstLastClippingEnabled = enabled
    }
}
