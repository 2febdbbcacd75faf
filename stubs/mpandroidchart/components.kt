// Stands in for MPAndroidChart's chart parts (com.github.mikephil.charting.components), which are not served: the
// axes, the legend, the description and the marker shown at a touched point. Only the members the app calls.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight

/** An axis: where it starts, the values it labels and how. */
open class AxisBase {
    var drawn = true
    var axisMinimum: Float? = null
        private set
    /** The values labelled on the axis. */
    @JvmField var mEntries = FloatArray(0)
    var labels = ValueFormatter()

    fun setEnabled(enabled: Boolean) { drawn = enabled }
    fun setValueFormatter(formatter: ValueFormatter) { labels = formatter }
    /** Sets the axis' smallest value. */
    fun setAxisMinimum(min: Float) { axisMinimum = min }
    /** Draws the grid lines of the axis (or not; no grid drawn here). */
    fun setDrawGridLines(enabled: Boolean) = Unit
    /** Draws the grid lines dashed: line length, space length, phase (no grid drawn here). */
    fun enableGridDashedLine(lineLength: Float, spaceLength: Float, phase: Float) = Unit
}

class XAxis : AxisBase() {
    /**
     * Starts at BOTTOM in this stub; the library's x axis starts at TOP.
     */
    var side = XAxisPosition.BOTTOM

    enum class XAxisPosition { BOTTOM }

    /**
     * setGranularity is ignored in this stub; the library keeps labels at least that far apart.
     */
    fun setPosition(pos: XAxisPosition) { side = pos }
    /** Sets the smallest step between two labels. */
    fun setGranularity(granularity: Float) = Unit
}

class YAxis : AxisBase()

/** The chart's description text. */
class Description

class LimitLine

/** The legend: the lines' labels (not drawn here). */
class Legend {
    enum class LegendForm { NONE }
    enum class LegendVerticalAlignment { BOTTOM }
    enum class LegendHorizontalAlignment { LEFT }
    enum class LegendOrientation { HORIZONTAL }

    fun setForm(form: LegendForm) = Unit
    fun setVerticalAlignment(alignment: LegendVerticalAlignment) = Unit
    fun setHorizontalAlignment(alignment: LegendHorizontalAlignment) = Unit
    fun setOrientation(orientation: LegendOrientation) = Unit
    /** Sets the legend's text size. */
    fun setTextSize(size: Float) = Unit
    /** Draws the legend inside the chart (or not). */
    fun setDrawInside(inside: Boolean) = Unit
}

/** A view drawn at the point the user touched: its layout, filled by refreshContent. */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    var chartView: LineChart? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
    }

    /** Fills the marker for the touched entry; as in the library, this part lays the marker out anew. */
    open fun refreshContent(e: Entry, highlight: Highlight?) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
