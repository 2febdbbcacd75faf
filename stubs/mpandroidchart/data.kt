// Stands in for MPAndroidChart's data classes (com.github.mikephil.charting.data), which are not served: the points of
// a line chart and their data sets. Only the members the app calls.
package com.github.mikephil.charting.data

/** A point of a line: [x] and [y]. */
open class Entry(val x: Float, val y: Float)

/** A line of the chart: its points in x order and how it is drawn. */
class LineDataSet(entries: List<Entry>, val label: String) {
    /**
     * A sorted copy here; the library keeps the given list as it is and expects it sorted by x.
     */
    val entries: List<Entry> = entries.sortedBy { it.x }
    private var mColor = 0xff000000.toInt()
    private var mCircleColor = 0xff000000.toInt()
    private var mLineWidth = 1f
    private var mCircleRadius = 4f
    val color get() = mColor
    val circleColor get() = mCircleColor
    val lineWidth get() = mLineWidth
    val circleRadius get() = mCircleRadius
    var lineMode = Mode.LINEAR

    enum class Mode { LINEAR, CUBIC_BEZIER }

    /** Sets the line's colour. */
    fun setColor(color: Int) { mColor = color }
    /** Sets the colour of the points' circles. */
    fun setCircleColor(color: Int) { mCircleColor = color }
    /** Sets the line's width (dp). */
    fun setLineWidth(width: Float) { mLineWidth = width }
    /** Sets the radius of the points' circles (dp). */
    fun setCircleRadius(radius: Float) { mCircleRadius = radius }
    /** Draws a hole in the points' circles (or not). */
    fun setDrawCircleHole(enabled: Boolean) = Unit
    /** Sets the size of the values' text (not drawn here). */
    fun setValueTextSize(size: Float) = Unit
    /** Draws the points' values (or not; not drawn here). */
    fun setDrawValues(enabled: Boolean) = Unit
    /** Sets the line width of the legend's form (no legend drawn here). */
    fun setFormLineWidth(width: Float) = Unit
    /** Sets the size of the legend's form (no legend drawn here). */
    fun setFormSize(size: Float) = Unit
    /** Draws the points' circles (or not; drawn here). */
    fun setDrawCircles(enabled: Boolean) = Unit
    /** Lets a touch highlight the points (or not). */
    fun setHighlightEnabled(enabled: Boolean) = Unit
    fun setMode(mode: Mode) { lineMode = mode }
}

/** The lines of a chart. */
class LineData(vararg sets: LineDataSet) {
    val dataSets: MutableList<LineDataSet> = sets.toMutableList()

    /** Adds a line. */
    fun addDataSet(set: LineDataSet) { dataSets.add(set) }
}
