/*
 * A Dialog that shows a given view at a gravity, at full width and wrapped height. Outside touches
 * and the back key are controlled separately.
 */
package com.gartalia.baselibrary.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * 显示 view 的对话框，默认在底部，宽度铺满；isCancelable：点外面关闭，isBackCancelable：返回键关闭
 */
class BottomDialogView(context: Context, view: View, gravity: Int, isCancelable: Boolean, private val isBackCancelable: Boolean) : Dialog(context) {

    constructor(context: Context, view: View, gravity: Int) : this(context, view, gravity, true, true)

    constructor(context: Context, view: View, isCancelable: Boolean, isBackCancelable: Boolean) :
            this(context, view, Gravity.BOTTOM, isCancelable, isBackCancelable)

    init {
        // The no-title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        setCanceledOnTouchOutside(isCancelable)
        // touching outside closes only a cancelable dialog; the back key keeps to isBackCancelable in onBackPressed
        setCancelable(isCancelable || isBackCancelable)
        window?.setGravity(gravity)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onBackPressed() {
        // The back key is ignored unless isBackCancelable is set. For example, with isCancelable
        // false and isBackCancelable true, the dialog closes only on back.
        if (isBackCancelable) super.onBackPressed()
    }
}
