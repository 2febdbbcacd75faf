package com.gartaLia.healthy_plus

import android.content.Context
import android.content.Intent
import com.gartaLia.healthy_plus.ui.activity.LoginActivity
import com.afollestad.materialdialogs.MaterialDialog as d_2


/**
 * 启动登录页面的Lambda表达式
 */
class StartLoginLambda(val context: Context) : (d_2) -> Unit {
    override fun invoke(p1: d_2) {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

}
