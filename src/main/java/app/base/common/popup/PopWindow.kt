/*
 * Builds a focusable PopupWindow (the superclass gets true) around a layout that the Builder
 * inflates from a resource id with a null parent, so the layout root's own size params are
 * ignored. Width and height stay 0 unless their setters run, and showFromBottom only forwards to
 * showAsDropDown.
 */
package app.base.common.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/** 弹出窗口：PopWindow.Builder(context).setView(layoutId).setWidth(w).setHeight(h).create()，内容视图为 builder。 */
class PopWindow(val builder: View, width: Int, height: Int) : PopupWindow(builder, width, height, true) {

    fun showFromBottom(anchor: View, x: Int, y: Int, gravity: Int) = showAsDropDown(anchor, x, y, gravity)

    class Builder(private val context: Context) {
        private var layoutId = 0
        private var width = 0
        private var height = 0

        fun setView(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setWidth(width: Int) = apply { this.width = width }

        fun setHeight(height: Int) = apply { this.height = height }

        fun create() = PopWindow(LayoutInflater.from(context).inflate(layoutId, null), width, height)
    }
}
