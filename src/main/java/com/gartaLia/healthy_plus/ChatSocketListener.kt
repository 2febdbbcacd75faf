/*
 * Handles chat frames arriving on the socket: heartbeat replies are dropped, the forced-logout
 * command acts only on the current socket, and every other message is stored, summarized into a
 * conversation record and posted on EventBus. onMessage runs on OkHttp's socket thread, so it
 * blocks there with runBlocking for the name lookups and the record save. Only the launched
 * actions move to the main thread.
 */
package com.gartaLia.healthy_plus

import com.dbflow5.structure.insert
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.MsgBody
import com.gartaLia.healthy_plus.event.ChatMsgEvent
import com.gartaLia.healthy_plus.net.ListFriend
import com.gartaLia.healthy_plus.ui.viewmodel.DetailUsersBaseSuspend
import com.gartalia.baselibrary.socket.SocketClient
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus

/**
 * 聊天 socket 的接收端：连接后开始心跳；收到的消息存入 BaseMsg 表，会话（对方的名字、头像，未读数）由 SaveChatRecordCoroutine 存入 ChatRecord 表，
 * 再以 ChatMsgEvent 发给正在显示的聊天页。
 */
object ChatSocketListener : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        GlobalScope.launch(Dispatchers.Main, block = SocketConnectDelayAction())
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val msg = Gson().fromJson(text, BaseMsg::class.java)
        if (msg.cmd == HeartbeatTask.CMD) return
        // 该账号在其他地方登录（仅当前连接收到时）：退出登录
        if (msg.cmd == SocketResponseDelayAction.CMD) {
            if (webSocket === SocketClient.getInstance().webSocket) GlobalScope.launch(Dispatchers.Main, block = SocketResponseDelayAction())
            return
        }
        // The raw message is inserted before its body is parsed, so it stays stored even if the
        // lookups below fail.
        msg.insert()
        val msgBody = Gson().fromJson(msg.msgBody, MsgBody::class.java) ?: MsgBody()
        // A missing or non-numeric fromType falls back to 2; only the value 1 takes the department
        // path, so "abc" is treated like 2.
        val fromType = msgBody.fromType?.toIntOrNull() ?: 2
        // 对方的名字与头像：科室取消息里的科室名与图；医生取联系人列表，不在其中时取其资料
        val other = if (fromType == 1) msgBody.departmentName to msgBody.departmentImage else runCatching {
            runBlocking { ListFriend(msg.toId ?: "").invoke(this) }.data().firstOrNull { it.friendId == msg.fromId }?.let { it.nickName to it.userImg }
                ?: runBlocking { DetailUsersBaseSuspend(msg.fromId ?: "").invoke(this) }.data().let { it.nickName to it.userImg }
        }.getOrDefault(null to null)
        // 科室的会话以科室（groupId）为对方，不论科室里哪位成员发来
        val otherId = if (fromType == 1) msg.groupId ?: msg.fromId else msg.fromId
        val chatRecord = ChatRecord(
            msgBody = msg.msgBody, fromId = otherId, toId = msg.toId, otherId = otherId, otherName = other.first, otherImage = other.second,
            msgType = msg.msgType, unReadNum = 1, time = System.currentTimeMillis(), fromType = fromType
        )
        // Blocking here makes sure the record is saved before the event is posted.
        runBlocking(block = SaveChatRecordCoroutine(chatRecord, msgBody))
        EventBus.getDefault().post(ChatMsgEvent(msg))
    }
}
