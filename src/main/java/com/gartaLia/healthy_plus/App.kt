/*
 * Application subclass that stores itself in the companion and sets up the preference, toast and
 * database helpers at start. The logged-in user lives as JSON in preferences, and currentUser is
 * the hub that isLoggedIn, ensureLoggedIn and connectSocket all read. connectSocket replaces any
 * old chat connection with a new one handled by ChatSocketListener.
 */
package com.gartaLia.healthy_plus

import android.app.Application
import android.content.Context
import android.content.Intent
import com.gartaLia.healthy_plus.ui.activity.LoginActivity

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.socket.SocketClient
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.ToastUtil
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        SpUtil.init(this)
        ToastUtil.init(this)
        FlowManager.init(this)
    }

    /**
     * 登录或切换身份后以当前用户连接聊天 socket；地址取自设置 healthy_plus.socket_url（代码中没有聊天服务器的地址，
     * 未设置时不连接）。收到的消息由 ChatSocketListener 处理。
     */
    fun connectSocket() {
        val url = System.getProperty("healthy_plus.socket_url") ?: return
        // Closing first keeps one live socket; ChatSocketListener compares each incoming socket
        // with the webSocket field set next.
        SocketClient.getInstance().close()
        SocketClient.getInstance().webSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(url + "?userId=" + currentUser.userId).build(), ChatSocketListener
        )
    }

    /** 进入主页面时：连接聊天 socket */
    fun initThirdPartySdks() {
        connectSocket()
    }

    /** 已登录：本地存有用户 */
    fun isLoggedIn(): Boolean = currentUser.userId.isNotEmpty()

    /** 未登录时打开登录页并答 false */
    fun ensureLoggedIn(context: Context?): Boolean {
        if (!isLoggedIn()) context?.startActivity(Intent(context, LoginActivity::class.java))
        return isLoggedIn()
    }

    companion object {
        lateinit var instance: App

        private var userJson: String? = null
        private var user = UserBean()

        /** 当前用户：登录后保存在本地，未登录时为空的 UserBean；同一次保存读出的是同一个对象，页面改它（如余额）即生效 */
        var currentUser: UserBean
            get() {
                // Comparing the raw string skips reparsing on every read; a null or empty stored
                // string makes fromJson return null, which falls back to a fresh UserBean.
                val json = SpUtil.getString(SpUtil.USER)
                if (json != userJson) {
                    userJson = json
                    user = Gson().fromJson(json, UserBean::class.java) ?: UserBean()
                }
                return user
            }
            set(value) {
                // Clearing the cache forces the next read to parse the saved JSON, so later reads
                // return a new object, not the one passed in here.
                userJson = null
                SpUtil.saveValue(SpUtil.USER, Gson().toJson(value))
            }
    }
}
