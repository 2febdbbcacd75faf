/*
 * Picks a popup's screen position from an anchor point: it measures the popup's natural size,
 * compares it with the display space below and to the right, and flips it above or left when space
 * is short.
 */
package com.gartalia.baselibrary.utils

import android.content.Context
import android.view.View

object PopupWindowUtil {

    /**
     * 根据锚点在屏幕中的坐标计算Popupwindow显示的位置，下方空间不足时向上弹出，
     * 右侧空间不足时向左弹出
     *
     * @param anchorView 相对于哪个个View定位
     * @param popView    要显示的View
     * @param onScreenx  锚点在屏幕中的x坐标
     * @param onScreeny  锚点在屏幕中的y坐标
     * @return Popupwindow显示的坐标
     */
    fun calculatePopWindowPos(
        anchorView: View,
        popView: View,
        onScreenx: Int,
        onScreeny: Int
    ): IntArray {
        val windowPos = IntArray(2)
        val anchorLoc = intArrayOf(onScreenx, onScreeny)
        val anchorHeight = anchorView.height
        val screenHeight = getScreenHeight(anchorView.context)
        val screenWidth = getScreenWidth(anchorView.context)
        // Zero measure specs are UNSPECIFIED, so measuredWidth and measuredHeight are the
        // content's own size.
        popView.measure(0, 0)
        val popHeight = popView.measuredHeight
        val popWidth = popView.measuredWidth
        //判断需要向上弹出还是向下弹出显示
        val isNeedShowUp = screenHeight - anchorLoc[1] < popHeight
        // Strictly greater: a popup exactly filling the right-hand space goes left.
        val isNeedShowRight = screenWidth - anchorLoc[0] > popWidth
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - popHeight
        } else {
            windowPos[1] = anchorLoc[1]
        }
        if (isNeedShowRight) {
            windowPos[0] = anchorLoc[0]
        } else {
            windowPos[0] = anchorLoc[0] - popWidth
        }
        return windowPos
    }

    // 获取屏幕的高度
    private fun getScreenHeight(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return metrics.heightPixels
    }

    // 获取屏幕的宽度
    private fun getScreenWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels
    }
}
