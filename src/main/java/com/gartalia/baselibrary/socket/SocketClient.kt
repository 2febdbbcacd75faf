/*
 * Holds one shared OkHttp WebSocket; whichever caller assigns webSocket chooses the connection
 * that close and send act on.
 */
package com.gartalia.baselibrary.socket

import okhttp3.WebSocket

class SocketClient {
    var webSocket: WebSocket? = null

    /** 关闭聊天连接（若已打开） */
    fun close() {
        webSocket?.close(1000, null)
        // Clearing the reference makes later send calls return false.
        webSocket = null
    }

    /** 发送文本（聊天连接未打开时不发送，返回 false） */
    fun send(text: String): Boolean = webSocket?.send(text) ?: false

    companion object {
        /**
         * Built on first getInstance call; lazy synchronizes this by default.
         */
        private val sInstance by lazy { SocketClient() }

        @JvmStatic
        fun getInstance(): SocketClient = sInstance
    }
}
