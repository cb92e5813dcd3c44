// Stand-in for MPAndroidChart's AxisBase, written for this app from its callers.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels, grid lines and axis line of an axis. Labels sit at round steps, at least granularity
 * apart when granularity is enabled. axisMinimum/axisMaximum fix the range; unset, it follows the
 * data.
 */
abstract class AxisBase : ComponentBase() {
    var granularity = 1f
    var isGranularityEnabled = false
    var valueFormatter = ValueFormatter()
    var isDrawGridLinesEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set
    internal var hasMinimum = false
    internal var hasMaximum = false

    var axisMinimum = 0f
        set(value) {
            field = value
            hasMinimum = true
        }

    var axisMaximum = 0f
        set(value) {
            field = value
            hasMaximum = true
        }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }
}
