/*
 * Chart marker for a tapped point. It fills one text view with both labels and the entry's values,
 * showing x cut to an integer and y as-is.
 */
package com.gartaLia.healthy_plus.widget

import android.content.Context
import android.widget.TextView
import com.gartaLia.healthy_plus.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/** 曲线上点中的点：显示 text1（如孕周）与 text2（如体重）的值 */
class ChemicalsTrendMarker(context: Context, private val text1: String, private val text2: String) :
    MarkerView(context, R.layout.layout_trend_marker) {

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // An entry at x 12.7, y 55.5 shows "12" and "55.5". The text is set before super, which
        // measures and lays out the marker.
        findViewById<TextView>(R.id.tv_content).text = "$text1：${e.x.toInt()}\n$text2：${e.y}"
        super.refreshContent(e, highlight)
    }
}
