package com.gartaLia.healthy_plus

import android.app.Application
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.ToastUtil
import com.google.gson.Gson

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        SpUtil.init(this)
        ToastUtil.init(this)
    }

    /** 登录或切换身份后连接聊天 socket（代码中没有 socket 的地址，暂无可连） */
    fun connectSocket() {}

    companion object {
        lateinit var instance: App

        /** 当前用户：登录后保存在本地，未登录时为空的 UserBean */
        var currentUser: UserBean
            get() = Gson().fromJson(SpUtil.getString(SpUtil.USER), UserBean::class.java) ?: UserBean()
            set(value) = SpUtil.saveValue(SpUtil.USER, Gson().toJson(value))
    }
}
