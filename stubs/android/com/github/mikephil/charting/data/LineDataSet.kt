// Stand-in for MPAndroidChart's LineDataSet, written for this app from its callers.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis

/** Points joined by a line in color, in x order, scaled to the y axis of axisDependency. */
class LineDataSet(entries: List<Entry>, val label: String) {
    val entries = entries.sortedBy { it.x }
    var color = Color.rgb(51, 181, 229)
    var axisDependency = YAxis.AxisDependency.LEFT
}
