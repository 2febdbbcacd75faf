// Stands in for MPAndroidChart's data classes (com.github.mikephil.charting.data), which are not served: the points of
// a line chart and their data sets. Only the members the app calls, under the names it calls them (the app was built
// against an obfuscated copy; what each one does is judged from its call site).
package com.github.mikephil.charting.data

/** A point of a line: [x] and [y]. */
open class Entry(val x: Float, val y: Float)

/** A line of the chart: its points in x order and how it is drawn. */
class LineDataSet(entries: List<Entry>, val label: String) {
    val entries: List<Entry> = entries.sortedBy { it.x }
    var color = 0xff000000.toInt()
    var circleColor = 0xff000000.toInt()
    var lineWidth = 1f
    var circleRadius = 4f
    var lineMode = Mode.LINEAR

    enum class Mode { LINEAR, CUBIC_BEZIER }

    /** Sets the line's colour. */
    fun A1(color: Int) { this.color = color }
    /** Sets the colour of the points' circles. */
    fun p2(color: Int) { circleColor = color }
    /** Sets the line's width (dp). */
    fun i2(width: Float) { lineWidth = width }
    /** Sets the radius of the points' circles (dp). */
    fun v2(radius: Float) { circleRadius = radius }
    /** Draws a hole in the points' circles (or not). */
    fun y2(enabled: Boolean) = Unit
    /** Sets the size of the values' text (not drawn here). */
    fun B0(size: Float) = Unit
    /** Draws the points' values (or not; not drawn here). */
    fun s0(enabled: Boolean) = Unit
    /** Sets the line width of the legend's form (no legend drawn here). */
    fun I1(width: Float) = Unit
    /** Sets the size of the legend's form (no legend drawn here). */
    fun J1(size: Float) = Unit
    /** Draws the points' circles (or not; drawn here). */
    fun z2(enabled: Boolean) = Unit
    /** Lets a touch highlight the points (or not). */
    fun e1(enabled: Boolean) = Unit
    fun setMode(mode: Mode) { lineMode = mode }
}

/** The lines of a chart. */
class LineData(vararg sets: LineDataSet) {
    val dataSets: MutableList<LineDataSet> = sets.toMutableList()

    /** Adds a line. */
    fun a(set: LineDataSet) { dataSets.add(set) }
}
