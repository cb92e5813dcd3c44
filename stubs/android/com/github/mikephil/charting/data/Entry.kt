// Stand-in for MPAndroidChart's Entry, written for this app from its callers.
package com.github.mikephil.charting.data

/** One point of a data set. */
open class Entry(var x: Float, var y: Float)
