/*
 * Draws a ring arc proportional to a score out of 100, and redraws on each setScore.
 */
package com.gartalia.baselibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** 圆环：按得分（满分 100）画出相应长度的圆弧 */
class ScoreCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var score = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12f
        color = Color.parseColor("#2BB3A1")
    }

    fun setScore(score: Float) {
        this.score = score
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        // The arc is inset by the stroke width so it stays inside the view. It starts at -90, the
        // top, and a score of 75 sweeps 270 degrees clockwise.
        canvas.drawArc(RectF(inset, inset, width - inset, height - inset), -90f, 360f * score / 100, false, paint)
    }
}
