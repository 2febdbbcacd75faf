/*
 * Stand-in for the chat server (the code names no host for it, and it can't be had here): a plain WebSocket server
 * on 127.0.0.1 (RFC 6455 text frames over the JDK's sockets). A client connects at /?userId=<its user id>; each chat
 * message (a BaseMsg in JSON) is relayed to the connection of the user it is addressed to (receviceId), with fromId /
 * toId set from sendId / receviceId as the app's chat tables read them; a heartbeat (cmd 13) is answered with itself.
 * A second connection of the same user (signed in on another device) tells the first one so (cmd 12).
 * The server keeps the messages it relays: each is handed to [keep] (the host: a row of the backend stand-in's table msg).

 * The app reaches it through the system property healthy_plus.socket_url (see App.connectSocket).
 */
package stubs.chatsocket

import com.google.gson.Gson
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class ChatSocketStub(private val keep: (Map<String, Any?>) -> Unit = {}) {
    private val gson = Gson()
    private var server: ServerSocket? = null
    /** Open connections by user id. */
    val clients = ConcurrentHashMap<String, OutputStream>()

    /** Starts on a free port and answers the URL to set as healthy_plus.socket_url. */
    fun start(): String {
        val s = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        server = s
        thread(isDaemon = true) { while (!s.isClosed) runCatching { s.accept() }.onSuccess { c -> thread(isDaemon = true) { serve(c) } } }
        return "ws://127.0.0.1:${s.localPort}/"
    }

    fun stop() {
        server?.close()
    }

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream())
        val head = generateSequence { input.readLine()?.takeIf { it.isNotEmpty() } }.toList()
        val userId = Regex("userId=([^ &]*)").find(head.first())?.groupValues?.get(1) ?: ""
        val key = head.first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        val out = socket.getOutputStream()
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        // the same user signing in on another device: the connection already open is told so (cmd 12)
        clients[userId]?.let { old -> runCatching { send(old, gson.toJson(mapOf("cmd" to 12)).toByteArray(), 1) } }
        clients[userId] = out

        try {
            while (true) {
                val b0 = input.readUnsignedByte()
                val b1 = input.readUnsignedByte()
                var length = (b1 and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                // RFC 6455 has the server close on an unmasked client frame; this stub unmasks
                // with zeros and goes on.
                val mask = ByteArray(4).also { if (b1 and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                // Fragments are not joined: FIN is never read and opcode 0 is dropped.
                when (b0 and 0x0f) {
                    1 -> received(out, String(payload, Charsets.UTF_8))
                    // Closes without the close frame RFC 6455 asks back.
                    8 -> break
                    9 -> send(out, payload, 0xA)
                }
            }
        } catch (e: java.io.IOException) {
        } finally {
            clients.remove(userId, out)
        }
    }

    private fun received(from: OutputStream, text: String) {
        @Suppress("UNCHECKED_CAST")
        val msg = gson.fromJson(text, Map::class.java) as MutableMap<String, Any?>
        if ((msg["cmd"] as? Number)?.toInt() == 13) return send(from, text.toByteArray(), 1)
        msg["fromId"] = msg["fromId"] ?: msg["sendId"]
        msg["toId"] = msg["toId"] ?: msg["receviceId"]
        keep(msg)
        clients[msg["receviceId"]]?.let { send(it, gson.toJson(msg).toByteArray(), 1) }
    }

    /** One unmasked frame (server to client). */
    private fun send(out: OutputStream, payload: ByteArray, opcode: Int) = synchronized(out) {
        out.write(0x80 or opcode)
        when {
            payload.size < 126 -> out.write(payload.size)
            payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
            else -> { out.write(127); for (i in 7 downTo 0) out.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
        }
        out.write(payload)
        out.flush()
    }
}
