/*
 * Colors ranges of a text on a TextView. foregroundColor returns this for chaining, and the text
 * appears only when show is called.
 */
package com.gartalia.baselibrary.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 分段着色的文字：SpanUtils(textView, text).foregroundColor(color, start, end).show()；不给 end 时到末尾
 */
class SpanUtils(private val textView: TextView, text: CharSequence) {
    private val span = SpannableString(text)

    /**
     * Without end, the range runs to the end of the text, so foregroundColor(c, 3) colors from
     * index 3 onward.
     */
    fun foregroundColor(color: Int, start: Int, end: Int = span.length) = apply {
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun show() {
        textView.text = span
    }
}
