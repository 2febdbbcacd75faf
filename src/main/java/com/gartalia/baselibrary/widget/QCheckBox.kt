/*
 * Clicks leave the checked state alone because toggle does nothing, while setChecked still changes
 * it from code.
 */
package com.gartalia.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * 选中状态只由代码按数据设置的 CheckBox（关注、点赞、签到）：点击时不自己切换，只交给点击监听
 */
class QCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {

    override fun toggle() {}
}
