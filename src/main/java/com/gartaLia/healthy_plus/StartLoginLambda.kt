/*
 * A dialog callback that opens LoginActivity from the captured context, ignoring the dialog it
 * receives.
 */
package com.gartaLia.healthy_plus

import android.content.Context
import android.content.Intent
import com.gartaLia.healthy_plus.ui.activity.LoginActivity
import com.afollestad.materialdialogs.MaterialDialog


/**
 * 启动登录页面的Lambda表达式
 */
class StartLoginLambda(val context: Context) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        // No new-task flag is set, so context must be an Activity for startActivity to succeed.
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

}
