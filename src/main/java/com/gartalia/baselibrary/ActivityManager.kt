/*
 * A process-wide, lazily created singleton that keeps live activities in opening order, so
 * clearActivity can finish them all at once.
 */
package com.gartalia.baselibrary

import android.app.Activity
import java.util.Stack

/**
 * 已打开页面的栈：BaseActivity 创建时入栈，销毁时出栈
 */
class ActivityManager private constructor() {

    val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 关闭所有页面
     */
    fun clearActivity() {
        // Finishes from a copy so removals during finishing cannot disturb the loop; the stack is
        // then emptied outright.
        ArrayList(activityStack).forEach { it.finish() }
        activityStack.clear()
    }

    companion object {
        private val manager by lazy { ActivityManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
