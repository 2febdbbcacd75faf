// Stands in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), which is not served: a View that
// keeps its lines (LineData) and draws them with their points, from the x axis' smallest value; a touch shows the
// marker at the nearest point. Only the members the app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart(context, attrs) {
    var description: Description? = null
    var marker: MarkerView? = null
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    private var touchEnabled = true
    private var touched: Entry? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Grid background, borders and drag are ignored in this stub; the library applies them.
     */
    fun setDrawGridBackground(enabled: Boolean) = Unit
    fun setDrawBorders(enabled: Boolean) = Unit
    fun setDragEnabled(enabled: Boolean) = Unit
    fun setTouchEnabled(enabled: Boolean) { touchEnabled = enabled }
    /** Animates the lines along x for the given milliseconds (drawn at once here). */
    fun animateX(millis: Int) = invalidate()
    /** Animates the lines along y for the given milliseconds (drawn at once here). */
    fun animateY(millis: Int) = invalidate()

    private fun points() = data?.dataSets.orEmpty().flatMap { it.entries }

    /** Where an entry lies in the view, scaled to the points' range (from the axes' minimums where set). */
    private fun projection(): (Entry) -> Pair<Float, Float> {
        val all = points()
        val minX = xAxis.axisMinimum ?: all.minOf { it.x }
        val minY = axisLeft.axisMinimum ?: all.minOf { it.y }
        val spanX = (all.maxOf { it.x } - minX).coerceAtLeast(1f)
        val spanY = (all.maxOf { it.y } - minY).coerceAtLeast(1f)
        return { e ->
            paddingLeft + (width - paddingLeft - paddingRight) * (e.x - minX) / spanX to
                height - paddingBottom - (height - paddingTop - paddingBottom) * (e.y - minY) / spanY
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No data draws nothing here, where the library writes its no-data text.
        if (points().isEmpty()) return
        val px = projection()
        val density = resources.displayMetrics.density
        data?.dataSets?.forEach { set ->
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            // Always straight segments here; the library draws curves for CUBIC_BEZIER.
            set.entries.map { px(it) }.zipWithNext { (x1, y1), (x2, y2) -> canvas.drawLine(x1, y1, x2, y2, paint) }
            paint.color = set.circleColor
            set.entries.map { px(it) }.forEach { (x, y) -> canvas.drawCircle(x, y, set.circleRadius * density, paint) }
        }
        val m = marker ?: return
        val e = touched ?: return
        m.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        m.layout(0, 0, m.measuredWidth, m.measuredHeight)
        val (x, y) = px(e)
        canvas.save()
        canvas.translate(x, y - m.measuredHeight)
        m.draw(canvas)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled || points().isEmpty()) return false
        if (event.action == MotionEvent.ACTION_UP) {
            val px = projection()
            touched = points().minByOrNull { Math.abs(px(it).first - event.x) }?.also { marker?.refreshContent(it, Highlight(it.x, it.y)) }
            invalidate()
        }
        return true
    }
}
