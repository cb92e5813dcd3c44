// Stand-in for MPAndroidChart's Highlight, written for this app from its callers.
package com.github.mikephil.charting.highlight

/** The selected point: its values and the index of its data set. */
data class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
