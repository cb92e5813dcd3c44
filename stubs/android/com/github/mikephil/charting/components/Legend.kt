// Stand-in for MPAndroidChart's Legend, written for this app from its callers.
package com.github.mikephil.charting.components

/**
 * One entry per data set (its colour as a square or a line, then its label), in a row or a column,
 * placed by the alignments in the free band above or below the plot, or over the plot when
 * drawn inside.
 */
class Legend : ComponentBase() {
    enum class LegendForm { SQUARE, LINE }
    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    var form = LegendForm.SQUARE
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var orientation = LegendOrientation.HORIZONTAL
    var isDrawInsideEnabled = false
        private set

    fun setDrawInside(enabled: Boolean) {
        isDrawInsideEnabled = enabled
    }
}
