/*
 * The platform RatingBar with its default rating bar style. setStar sets rating, which may be a
 * fraction.
 */
package com.gartalia.baselibrary.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 星级评分条：setStar 设置显示的星数（可为半星）
 */
class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.RatingBar(context, attrs, android.R.attr.ratingBarStyle) {

    fun setStar(star: Float) {
        rating = star
    }
}
