// Stand-in for MPAndroidChart's ValueFormatter, written for this app from its callers.
package com.github.mikephil.charting.formatter

import java.text.DecimalFormat

/** Turns an axis value into its label; by default the number with up to two decimals. */
open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = DecimalFormat("#,##0.##").format(value)
}
