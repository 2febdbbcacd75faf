// Stands in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter), which is not served:
// the label written for an axis value.
package com.github.mikephil.charting.formatter

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
