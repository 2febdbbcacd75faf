/*
 * Wraps the visibility extensions: gone and hide set GONE, and visible and show set VISIBLE.
 */
package com.gartalia.baselibrary.utils

import android.view.View

/**
 * 显示与隐藏 View
 */
object ViewUtils {
    fun gone(view: View) = view.toGone()

    fun visible(view: View) = view.toVisible()

    fun hide(view: View) = view.toGone()

    fun show(view: View) = view.toVisible()
}
