package com.gartaLia.healthy_plus

import com.dbflow5.query.SQLite
import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** Web pages (WebActivity) and the chat with a doctor (HospitalDetailActivity) over the chat socket stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebChatTest {

    private val host = Host()

    /** The doctor's side: a plain socket client, as the doctor's app connects. */
    private inner class Doctor(val userId: String) : WebSocketListener() {
        val received = CopyOnWriteArrayList<Map<*, *>>()
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(System.getProperty("healthy_plus.socket_url") + "?userId=" + userId).build(), this)

        override fun onMessage(webSocket: WebSocket, text: String) {
            received.add(Gson().fromJson(text, Map::class.java))
        }

        fun send(toId: String, text: String) = socket.send(Gson().toJson(mapOf(
            "cmd" to 3, "sendId" to userId, "receviceId" to toId, "msgType" to 1, "fromType" to 1,
            "msgBody" to Gson().toJson(mapOf("txt" to text, "fromType" to "2")))))
    }

    private lateinit var doctor: Doctor

    @Before
    fun start() {
        host.start()
        doctor = Doctor(host.register("13900000009", "abc12345", "王医生")["userId"] as String)
    }

    @After
    fun stop() {
        doctor.socket.close(1000, null)
        host.stop()
    }

    @Test
    fun doctorsMessageIsStored() {
        val user = host.signIn()
        host.until { host.chat.clients.keys.containsAll(listOf(user.userId, doctor.userId)) }
        doctor.send(user.userId, "你好")
        val db = FlowManager.getDatabaseForTable(BaseMsg::class.java)
        host.until { SQLite.select().from(ChatRecord::class.java).where(com.gartaLia.healthy_plus.entity.ChatRecord_Table.toId.eq(user.userId)).queryList(db).isNotEmpty() }
        val stored = SQLite.select().from(BaseMsg::class.java).where(com.gartaLia.healthy_plus.entity.BaseMsg_Table.fromId.eq(doctor.userId)).queryList(db)
        assertEquals(listOf("你好"), stored.map { Gson().fromJson(it.msgBody, Map::class.java)["txt"] })
    }
}
