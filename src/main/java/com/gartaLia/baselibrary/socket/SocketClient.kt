package com.gartalia.baselibrary.socket

import okhttp3.WebSocket

class SocketClient {
    var webSocket: WebSocket? = null

    /** 关闭聊天连接（若已打开） */
    fun close() {
        webSocket?.close(1000, null)
        webSocket = null
    }

    companion object {
        private val sInstance by lazy { SocketClient() }

        @JvmStatic
        fun getInstance(): SocketClient = sInstance
    }
}
