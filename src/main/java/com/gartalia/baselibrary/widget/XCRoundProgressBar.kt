/*
 * Draws a grey ring, a colored arc for progress starting at the top, and the whole-number percent
 * in the center. Each progress assignment redraws the view.
 */
package com.gartalia.baselibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆环进度：progress 为百分数（0–100），画成圆弧，中间写出百分数
 */
class XCRoundProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        // Stroke and text scale with width: a view 200 px wide gets a 20 px stroke and 40 px text.
        val stroke = width / 10f
        val oval = RectF(stroke, stroke, width - stroke, height - stroke)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = Color.LTGRAY
        // The grey full circle is drawn first so the colored arc covers it.
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#8A7CF0")
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = width / 5f
        paint.textAlign = Paint.Align.CENTER
        // toInt truncates, so 99.9 shows 99%. Adding a third of the text size lowers the baseline
        // toward the vertical center.
        canvas.drawText("${progress.toInt()}%", width / 2f, height / 2f + paint.textSize / 3, paint)
    }
}
