/*
 * Forces a sign-out when the account is used elsewhere: run closes the socket client, clears open
 * activities and saved preferences, shows a notice, then opens the login screen.
 */
package com.gartaLia.healthy_plus

import android.content.Intent
import com.gartalia.baselibrary.socket.SocketClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LogoutRunnable : Runnable {
    override fun run() {
        SocketClient.getInstance().close()
        com.gartalia.baselibrary.ActivityManager.getInstance().clearActivity()
        com.gartalia.baselibrary.utils.SpUtil.clear()
        // The toast goes through Dispatchers.Main, so it shows on the main thread whatever thread
        // run executes on.
        GlobalScope.launch(Dispatchers.Main) {
            com.gartalia.baselibrary.utils.ToastUtil.shortToast("该账号已再其他地方登录")
        }
        val mIntent = Intent()
        mIntent.setClass(com.gartaLia.healthy_plus.App.instance,
            com.gartaLia.healthy_plus.ui.activity.LoginActivity::class.java)
        // This flag lets startActivity work from a context that is not an Activity.
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        com.gartaLia.healthy_plus.App.instance.startActivity(mIntent)


    }
}
