/*
 * A focusable PopupWindow that Builder creates from a layout id and a size. getItemView finds
 * views inside its content.
 */
package com.gartalia.baselibrary.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/**
 * 弹出窗口：CustomPopupWindow.Builder(context).setContentView(layoutId).setwidth(w).setheight(h).build()
 */
class CustomPopupWindow(contentView: View, width: Int, height: Int) : PopupWindow(contentView, width, height, true) {

    fun getItemView(id: Int): View? = contentView.findViewById(id)

    class Builder(private val context: Context?) {
        private var layoutId = 0
        private var width = 0
        private var height = 0

        fun setContentView(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setwidth(width: Int) = apply { this.width = width }

        fun setheight(height: Int) = apply { this.height = height }

        // Inflating with no parent drops the root's layout params. Width and height stay 0 unless
        // they were set, and a null context throws here.
        fun build() = CustomPopupWindow(LayoutInflater.from(context!!).inflate(layoutId, null), width, height)
    }
}
