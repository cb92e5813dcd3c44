// Stand-in for MPAndroidChart's LineChart, written for this app from its callers.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Draws each data set of data as a line with a dot per point, over a grid with labelled x and
 * y axes, legend and description. A tap selects the nearest point (a second tap on it clears the
 * selection) and tells the listener; pinching zooms (both axes alike with pinch zoom), dragging
 * a zoomed chart pans it and a fling glides on, slowed by dragDecelerationFrictionCoef each frame;
 * dragging an unzoomed chart moves the selection when highlight-per-drag is on.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    val animator = ChartAnimator { postInvalidateOnAnimation() }
    var data = LineData()
        set(value) {
            field = value
            highlight = null
            invalidate()
        }
    var isDragEnabled = true
    var isHighlightPerDragEnabled = true
    var dragDecelerationFrictionCoef = 0.9f

    private var touchEnabled = true
    private var scaleEnabled = true
    private var pinchZoom = false
    private var drawGridBackground = false
    private var selectionListener: OnChartValueSelectedListener? = null
    private var highlight: Highlight? = null

    // Zoom factors and the share of the value range hidden left of / below the plot.
    private var zoomX = 1f
    private var zoomY = 1f
    private var panX = 0f
    private var panY = 0f
    private var flingX = 0f
    private var flingY = 0f

    private val dp = resources.displayMetrics.density
    private val plot = RectF()
    private val path = Path()
    private val text = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 1.5f * dp }
    private val grid = Paint().apply { color = Color.LTGRAY; strokeWidth = dp / 2 }

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        selectionListener = listener
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
        invalidate()
    }

    /** Moves a zoomed view so that the point (xValue, yValue) of the given axis is in the middle. */
    fun centerViewTo(xValue: Float, yValue: Float, axis: YAxis.AxisDependency) {
        val xr = xRange()
        val yr = yRange(axisOf(axis))
        panX = (xValue - xr[0]) / (xr[1] - xr[0]) - 0.5f / zoomX
        panY = (yValue - yr[0]) / (yr[1] - yr[0]) - 0.5f / zoomY
        pan(0f, 0f)
    }

    private fun axisOf(dependency: YAxis.AxisDependency) =
        if (dependency == YAxis.AxisDependency.LEFT) axisLeft else axisRight

    private fun xRange(): FloatArray {
        val xs = data.dataSets.flatMap { set -> set.entries.map { it.x } }
        val lo = xs.minOrNull() ?: 0f
        val hi = xs.maxOrNull() ?: 1f
        return if (hi > lo) floatArrayOf(lo, hi) else floatArrayOf(lo - 0.5f, lo + 0.5f)
    }

    private fun yRange(axis: YAxis): FloatArray {
        val ys = data.dataSets.filter { it.axisDependency == axis.axisDependency }.flatMap { set -> set.entries.map { it.y } }
        val lo = ys.minOrNull() ?: 0f
        val hi = ys.maxOrNull() ?: 1f
        val min = if (axis.hasMinimum) axis.axisMinimum else lo - (hi - lo) * 0.1f
        val max = if (axis.hasMaximum) axis.axisMaximum else hi + (hi - lo) * 0.1f
        return if (max > min) floatArrayOf(min, max) else floatArrayOf(lo, if (hi > lo) hi else lo + 1f)
    }

    private fun visible(range: FloatArray, pan: Float, zoom: Float): FloatArray {
        val span = range[1] - range[0]
        return floatArrayOf(range[0] + pan * span, range[0] + (pan + 1f / zoom) * span)
    }

    private fun px(x: Float, r: FloatArray) = plot.left + ((x - r[0]) / (r[1] - r[0]) - panX) * zoomX * plot.width()

    private fun py(y: Float, r: FloatArray) = plot.bottom - ((y - r[0]) / (r[1] - r[0]) - panY) * zoomY * plot.height()

    /** Values at round steps (1, 2 or 5 times a power of ten, about five of them) from lo to hi. */
    private fun ticks(lo: Float, hi: Float, axis: AxisBase): List<Float> {
        val raw = (hi - lo) / 5
        if (!(raw > 0f)) return emptyList()
        val magnitude = 10.0.pow(floor(log10(raw.toDouble()))).toFloat()
        var step = listOf(1f, 2f, 5f, 10f).map { it * magnitude }.first { it >= raw * 0.999f }
        if (axis.isGranularityEnabled) step = max(step, axis.granularity)
        val first = ceil(lo / step)
        return (0..(floor(hi / step) - first).toInt()).map { (first + it) * step }
    }

    private fun style(part: ComponentBase, align: Paint.Align = Paint.Align.LEFT): Paint = text.apply {
        typeface = part.typeface
        textSize = part.textSize * dp
        color = part.textColor
        textAlign = align
    }

    private fun yLabelWidth(axis: YAxis): Float {
        if (!axis.isEnabled) return 0f
        val r = visible(yRange(axis), panY, zoomY)
        style(axis)
        return (ticks(r[0], r[1], axis).maxOfOrNull { text.measureText(axis.valueFormatter.getFormattedValue(it)) } ?: 0f) + 6 * dp
    }

    private fun legendHeight(): Float {
        if (!legend.isEnabled || data.dataSets.isEmpty()) return 0f
        val line = style(legend).fontSpacing
        return if (legend.orientation == Legend.LegendOrientation.HORIZONTAL) line else line * data.dataSets.size
    }

    override fun onDraw(canvas: Canvas) {
        val sets = data.dataSets
        if (sets.all { it.entries.isEmpty() }) {
            style(description, Paint.Align.CENTER).color = Color.GRAY
            // This stub draws the no-data text in gray, whereas MPAndroidChart draws it by default
            // in an orange paint.
            canvas.drawText("No chart data available.", width / 2f, height / 2f, text)
            return
        }
        val xLabels = if (xAxis.isEnabled) style(xAxis).fontSpacing + 4 * dp else 0f
        val band = if (legend.isDrawInsideEnabled) 0f else legendHeight()
        val bottomX = xAxis.position == XAxis.XAxisPosition.BOTTOM
        val legendTop = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP
        plot.set(
            paddingLeft + yLabelWidth(axisLeft),
            paddingTop + (if (bottomX) dp * 6 else xLabels) + (if (legendTop) band else 0f),
            width - paddingRight - yLabelWidth(axisRight),
            height - paddingBottom - (if (bottomX) xLabels else dp * 6) -
                (if (legend.verticalAlignment == Legend.LegendVerticalAlignment.BOTTOM) band else 0f)
        )
        if (plot.width() <= 0f || plot.height() <= 0f) return
        if (drawGridBackground) canvas.drawRect(plot, paint.apply { color = Color.rgb(240, 240, 240); style = Paint.Style.FILL })
        drawXAxis(canvas, bottomX)
        drawYAxis(canvas, axisLeft)
        drawYAxis(canvas, axisRight)

        canvas.save()
        canvas.clipRect(plot)
        val xr = xRange()
        sets.forEach { set ->
            val yr = yRange(axisOf(set.axisDependency))
            val shown = set.entries.take(ceil(set.entries.size * animator.phaseX).toInt())
            path.reset()
            shown.forEachIndexed { i, e -> if (i == 0) path.moveTo(px(e.x, xr), py(e.y, yr)) else path.lineTo(px(e.x, xr), py(e.y, yr)) }
            paint.color = set.color
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.FILL
            shown.forEach { canvas.drawCircle(px(it.x, xr), py(it.y, yr), 3 * dp, paint) }
        }
        highlight?.let { h ->
            val yr = yRange(axisOf(sets[h.dataSetIndex].axisDependency))
            paint.color = Color.rgb(255, 187, 115)
            canvas.drawLine(px(h.x, xr), plot.top, px(h.x, xr), plot.bottom, paint)
            canvas.drawLine(plot.left, py(h.y, yr), plot.right, py(h.y, yr), paint)
        }
        canvas.restore()
        drawLegend(canvas, sets)
        if (description.isEnabled && description.text.isNotEmpty()) {
            canvas.drawText(description.text, width - paddingRight - 4 * dp, height - paddingBottom - 4 * dp, style(description, Paint.Align.RIGHT))
        }
    }

    private fun drawXAxis(canvas: Canvas, bottom: Boolean) {
        if (!xAxis.isEnabled) return
        val xr = xRange()
        val r = visible(xr, panX, zoomX)
        style(xAxis, Paint.Align.CENTER)
        val y = if (bottom) plot.bottom + 4 * dp + text.textSize else plot.top - 4 * dp - text.descent()
        for (value in ticks(r[0], r[1], xAxis)) {
            val x = px(value, xr)
            if (xAxis.isDrawGridLinesEnabled) canvas.drawLine(x, plot.top, x, plot.bottom, grid)
            val label = xAxis.valueFormatter.getFormattedValue(value)
            val half = text.measureText(label) / 2
            val at = if (xAxis.isAvoidFirstLastClippingEnabled) max(plot.left + half, min(x, plot.right - half)) else x
            canvas.drawText(label, at, y, text)
        }
        if (xAxis.isDrawAxisLineEnabled) {
            val line = if (bottom) plot.bottom else plot.top
            canvas.drawLine(plot.left, line, plot.right, line, grid)
        }
    }

    private fun drawYAxis(canvas: Canvas, axis: YAxis) {
        if (!axis.isEnabled) return
        val yr = yRange(axis)
        val r = visible(yr, panY, zoomY)
        val left = axis.axisDependency == YAxis.AxisDependency.LEFT
        style(axis, if (left) Paint.Align.RIGHT else Paint.Align.LEFT)
        for (value in ticks(r[0], r[1], axis)) {
            val y = py(value, yr)
            if (axis.isDrawGridLinesEnabled) canvas.drawLine(plot.left, y, plot.right, y, grid)
            canvas.drawText(axis.valueFormatter.getFormattedValue(value), if (left) plot.left - 3 * dp else plot.right + 3 * dp, y + text.textSize / 3, text)
        }
        if (axis.isDrawZeroLineEnabled && 0f >= r[0] && 0f <= r[1]) canvas.drawLine(plot.left, py(0f, yr), plot.right, py(0f, yr), grid)
        if (axis.isDrawAxisLineEnabled) {
            val x = if (left) plot.left else plot.right
            canvas.drawLine(x, plot.top, x, plot.bottom, grid)
        }
    }

    private fun drawLegend(canvas: Canvas, sets: List<LineDataSet>) {
        val height = legendHeight()
        if (height == 0f) return
        style(legend)
        val form = 8 * dp
        val line = text.fontSpacing
        val widths = sets.map { form + 4 * dp + text.measureText(it.label) + 8 * dp }
        val row = legend.orientation == Legend.LegendOrientation.HORIZONTAL
        val width = if (row) widths.sum() else widths.max()
        val box = if (legend.isDrawInsideEnabled) plot
        else RectF(paddingLeft.toFloat(), paddingTop.toFloat(), (this.width - paddingRight).toFloat(), (this.height - paddingBottom).toFloat())
        var x = when (legend.horizontalAlignment) {
            Legend.LegendHorizontalAlignment.LEFT -> box.left
            Legend.LegendHorizontalAlignment.CENTER -> box.centerX() - width / 2
            Legend.LegendHorizontalAlignment.RIGHT -> box.right - width
        }
        var y = when (legend.verticalAlignment) {
            Legend.LegendVerticalAlignment.TOP -> box.top
            Legend.LegendVerticalAlignment.CENTER -> box.centerY() - height / 2
            Legend.LegendVerticalAlignment.BOTTOM -> box.bottom - height
        }
        sets.forEachIndexed { i, set ->
            val middle = y + line / 2
            paint.color = set.color
            paint.style = Paint.Style.FILL
            if (legend.form == Legend.LegendForm.LINE) canvas.drawLine(x, middle, x + form, middle, paint)
            else canvas.drawRect(x, middle - form / 2, x + form, middle + form / 2, paint)
            canvas.drawText(set.label, x + form + 4 * dp, middle + text.textSize / 3, text)
            if (row) x += widths[i] else y += line
        }
    }

    private fun pan(dx: Float, dy: Float) {
        panX = (panX + dx / (plot.width() * zoomX).coerceAtLeast(1f)).coerceIn(0f, 1f - 1f / zoomX)
        panY = (panY - dy / (plot.height() * zoomY).coerceAtLeast(1f)).coerceIn(0f, 1f - 1f / zoomY)
        invalidate()
    }

    private fun select(x: Float, y: Float, toggle: Boolean) {
        val xr = xRange()
        var nearest: Pair<Entry, Highlight>? = null
        var distance = Float.MAX_VALUE
        data.dataSets.forEachIndexed { index, set ->
            val yr = yRange(axisOf(set.axisDependency))
            set.entries.forEach { e ->
                val d = hypot(px(e.x, xr) - x, py(e.y, yr) - y)
                if (d < distance) {
                    distance = d
                    nearest = e to Highlight(e.x, e.y, index)
                }
            }
        }
        val picked = nearest
        if (picked == null || (toggle && picked.second == highlight)) {
            if (highlight != null) selectionListener?.onNothingSelected()
            highlight = null
        } else if (picked.second != highlight) {
            highlight = picked.second
            selectionListener?.onValueSelected(picked.first, picked.second)
        }
        invalidate()
    }

    private val glide = object : Runnable {
        override fun run() {
            flingX *= dragDecelerationFrictionCoef
            flingY *= dragDecelerationFrictionCoef
            pan(flingX * 0.016f, flingY * 0.016f)
            if (abs(flingX) + abs(flingY) > 50f) postOnAnimation(this)
        }
    }

    /**
     * Unlike MPAndroidChart, whose charts zoom in on a double tap by default, this stub's gesture
     * listener has no double-tap handling.
     */
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            flingX = 0f
            flingY = 0f
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            select(e.x, e.y, true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (isDragEnabled && (zoomX > 1f || zoomY > 1f)) pan(dx, dy)
            else if (isHighlightPerDragEnabled) select(e2.x, e2.y, false)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            if (isDragEnabled && dragDecelerationFrictionCoef > 0f) {
                flingX = -vx
                flingY = -vy
                postOnAnimation(glide)
            }
            return true
        }
    })

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!scaleEnabled) return false
            val sx = if (pinchZoom || detector.previousSpanX == 0f) detector.scaleFactor else detector.currentSpanX / detector.previousSpanX
            val sy = if (pinchZoom || detector.previousSpanY == 0f) detector.scaleFactor else detector.currentSpanY / detector.previousSpanY
            val fx = (detector.focusX - plot.left) / plot.width()
            val fy = (plot.bottom - detector.focusY) / plot.height()
            val atX = panX + fx / zoomX
            val atY = panY + fy / zoomY
            // This stub caps both zoom factors at 20, whereas MPAndroidChart's default maximum
            // scale is Float.MAX_VALUE, so zooming there is in effect unbounded.
            zoomX = (zoomX * sx).coerceIn(1f, 20f)
            zoomY = (zoomY * sy).coerceIn(1f, 20f)
            panX = atX - fx / zoomX
            panY = atY - fy / zoomY
            pan(0f, 0f)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled || data.dataSets.isEmpty()) return false
        if (event.pointerCount > 1 || zoomX > 1f || zoomY > 1f) parent?.requestDisallowInterceptTouchEvent(true)
        scaler.onTouchEvent(event)
        if (!scaler.isInProgress) gestures.onTouchEvent(event)
        return true
    }
}
