package app.im

import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartalia.baselibrary.socket.SocketClient
import com.google.gson.Gson

/** Sends chat messages as JSON over the chat socket. */
class MsgSender {
    /** Answers whether the message went out; false (left unsent) when no chat socket is open. */
    fun sendMsg(msg: BaseMsg): Boolean = SocketClient.getInstance().send(Gson().toJson(msg))

    companion object {
        private val sInstance by lazy { MsgSender() }

        @JvmStatic
        fun getInstance(): MsgSender = sInstance
    }
}
