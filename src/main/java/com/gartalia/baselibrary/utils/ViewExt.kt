/*
 * Visibility extensions for View and a dp-to-px helper.
 */
package com.gartalia.baselibrary.utils

import android.content.Context
import android.view.View

fun View.toGone() {
    visibility = View.GONE
}

fun View.toVisible() {
    visibility = View.VISIBLE
}

fun View.hide() = toGone()

/**
 * dp 转 px
 */
fun dip2px(context: Context?, dpValue: Int): Int {
    val scale = context?.resources?.displayMetrics?.density ?: 1f
    // Adding 0.5 rounds the result: 10 dp at density 2.75 is 27.5, which gives 28. A null context
    // uses density 1.
    return (dpValue * scale + 0.5f).toInt()
}
