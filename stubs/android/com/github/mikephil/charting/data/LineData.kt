// Stand-in for MPAndroidChart's LineData, written for this app from its callers.
package com.github.mikephil.charting.data

/** The data sets a LineChart draws. */
class LineData(vararg dataSets: LineDataSet) {
    val dataSets = dataSets.toList()

    fun getDataSetByIndex(index: Int): LineDataSet = dataSets[index]
}
