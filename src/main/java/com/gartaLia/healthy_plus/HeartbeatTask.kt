/*
 * Sends a heartbeat message with command 13 and the current user's id, and reposts itself on the
 * main looper every 30 seconds while each send succeeds.
 */
package com.gartaLia.healthy_plus

import android.os.Handler
import android.os.Looper
import app.im.MsgSender
import com.gartaLia.healthy_plus.entity.BaseMsg

/** 聊天 socket 心跳：连接后每 30 秒发送一次，连接关闭后停止。 */
object HeartbeatTask : Runnable {
    const val CMD = 13

    override fun run() {
        if (MsgSender.getInstance().sendMsg(BaseMsg(cmd = CMD, sendId = App.currentUser.userId))) {
            Handler(Looper.getMainLooper()).postDelayed(this, 30_000L)
        }
    }
}
