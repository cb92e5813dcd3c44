// Stand-in for MPAndroidChart's YAxis, written for this app from its callers.
package com.github.mikephil.charting.components

/** A y axis on the left or right of the plot; data sets are scaled to the axis they depend on. */
class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }

    var isDrawZeroLineEnabled = false
        private set

    fun setDrawZeroLine(enabled: Boolean) {
        isDrawZeroLineEnabled = enabled
    }
}
