/*
 * Shows short toasts with the application context saved by init, which must run first. Keeping the
 * application context avoids holding an activity.
 */
package com.gartalia.baselibrary.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

/**
 * Toast，App 启动时 init
 */
@SuppressLint("StaticFieldLeak")
object ToastUtil {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun shortToast(msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
