// Stands in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), which is not served: the point of
// the chart the user touched, handed to the marker with its entry.
package com.github.mikephil.charting.highlight

/** The touched point: its [x] and [y]. */
class Highlight(val x: Float, val y: Float)
