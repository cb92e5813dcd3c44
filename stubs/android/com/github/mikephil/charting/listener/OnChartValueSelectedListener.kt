// Stand-in for MPAndroidChart's OnChartValueSelectedListener, written for this app from its callers.
package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/** Told when a tap or drag selects a point of the chart, or clears the selection. */
interface OnChartValueSelectedListener {
    fun onValueSelected(e: Entry?, h: Highlight?)

    fun onNothingSelected()
}
