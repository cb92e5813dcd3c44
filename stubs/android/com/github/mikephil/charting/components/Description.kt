// Stand-in for MPAndroidChart's Description, written for this app from its callers.
package com.github.mikephil.charting.components

/** A text drawn in the chart's bottom right corner. */
class Description : ComponentBase() {
    var text = ""
}
