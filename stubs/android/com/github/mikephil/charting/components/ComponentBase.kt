// Stand-in for MPAndroidChart's ComponentBase, written for this app from its callers.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface

/** Text style shared by the chart's parts; textSize is in dp. A disabled part is not drawn. */
abstract class ComponentBase {
    var isEnabled = true
    var typeface: Typeface? = null
    var textSize = 10f
    var textColor = Color.BLACK
}
