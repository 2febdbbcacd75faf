package com.gartaLia.healthy_plus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dbflow5.config.FlowManager
import com.dbflow5.query.SQLite
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.BaseMsg_Table
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.helper.ImageLoader
import com.gartaLia.healthy_plus.ui.activity.HospitalDetailActivity
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.ByteArrayInputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Web pages (WebActivity) and the chat with a doctor (HospitalDetailActivity) over the chat socket stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebChatTest {

    private val host = Host()

    /** The doctor's side: a plain socket client, as the doctor's app connects. */
    private inner class Doctor(val userId: String) : WebSocketListener() {
        // OkHttp calls onMessage on its own reader thread while the test thread reads, hence a
        // copy-on-write list; each entry is a frame's JSON parsed to a map, with numbers as
        // Double.
        val received = CopyOnWriteArrayList<Map<*, *>>()
        // Connects as soon as the Doctor is built, with userId in the query, which is the key the
        // chat server lists the client under.
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(System.getProperty("healthy_plus.socket_url") + "?userId=" + userId).build(), this)

        override fun onMessage(webSocket: WebSocket, text: String) {
            received.add(Gson().fromJson(text, Map::class.java))
        }

        // The text is JSON-encoded twice: msgBody is itself a JSON string holding txt, which
        // texts() unpacks again.
        fun send(toId: String, text: String) = socket.send(Gson().toJson(mapOf(
            "cmd" to 3, "sendId" to userId, "receviceId" to toId, "msgType" to 1, "fromType" to 1,
            "msgBody" to Gson().toJson(mapOf("txt" to text, "fromType" to "2")))))

        // Answers each received frame's txt, in arrival order.
        fun texts() = received.map { Gson().fromJson(it["msgBody"] as String, Map::class.java)["txt"] as String }
    }

    private lateinit var doctor: Doctor
    private lateinit var user: String

    @Before
    fun start() {
        host.start()
        Host.renewOssClient()
        host.register("13800000001", "abc12345", extra = mapOf("over" to 20))
        // register answers the new user's row, whose userId names the doctor's socket; the doctor
        // gets no coins, which the tip test counts on.
        doctor = Doctor(host.register("13900000009", "abc12345", "王医生")["userId"] as String)
        user = host.signIn().userId
        // Blocks until the chat server has a client under each id, so the first message can't be
        // sent to an unconnected side.
        host.until { host.chat.clients.keys.containsAll(listOf(user, doctor.userId)) }
    }

    @After
    fun stop() {
        // Code 1000 is a normal closure; the doctor's socket is closed before the host stops.
        doctor.socket.close(1000, null)
        host.stop()
    }

    /**
     * Depth-first search that answers the first WebView in the tree, or null when there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /**
     * Answers the object the screen registered under the JavaScript name "healthPlus".
     */
    private fun bridge(activity: Activity) = shadowOf(webView(activity.window.decorView)).getJavascriptInterface("healthPlus")

    private fun openChat() = host.launch(HospitalDetailActivity::class.java,
        Intent().putExtra("id", doctor.userId).putExtra("type", 2))

    /**
     * The user's messages either way, whether the user sent or received them.
     */
    private fun messages() = SQLite.select().from(BaseMsg::class.java).where(BaseMsg_Table.toId.eq(user))
        .or(BaseMsg_Table.fromId.eq(user)).queryList(FlowManager.getDatabaseForTable(BaseMsg::class.java))

    @Test
    fun webPageLoadsAndItsBridgeOpensRecharge() {
        val url = host.base + "patient/#/healthCoin"
        val web = host.launch(WebActivity::class.java, Intent().putExtra("url", url).putExtra("title", "健康币"))
        assertEquals(url, shadowOf(webView(web.window.decorView)).lastLoadedUrl)
        assertTrue(host.texts(web).contains("健康币"))
        val bridge = bridge(web)
        // Calls the bridge method by name, as the page's script would.
        bridge.javaClass.getMethod("rechargeHealthyCoin").invoke(bridge)
        assertEquals("InputCoinNumberActivity", host.opened(web)!!.javaClass.simpleName)
    }

    @Test
    fun theBridgeHandsTheTokenOnlyToTheAppsOwnPages() {
        // the service ticket of the session (the stand-in's ticket can't be decrypted, so none is kept at sign-in)
        com.gartalia.baselibrary.utils.SpUtil.saveValue("bill", "ST-1")
        val portal = "https://portal.example:8443//patient/#/healthCoin"
        val web = host.launch(WebActivity::class.java, Intent().putExtra("url", portal).putExtra("title", "健康币"))
        /** [screen]'s web view loads [url] (the page's client callbacks run), then the page asks the bridge for the token. */
        fun billFor(screen: Activity, url: String): Any {
            val view = webView(screen.window.decorView)!!
            // Arms the shadow so that the next loadUrl runs the WebViewClient's page callbacks,
            // which tells the screen the address it is on.
            shadowOf(view).performSuccessfulPageLoadClientCallbacks()
            view.loadUrl(url)
            host.settle()
            return bridge(screen).let { it.javaClass.getMethod("getBill").invoke(it) }
        }
        // On the portal page the answer is the userId, a comma, then the stored ticket.
        assertEquals("$user,ST-1", billFor(web, portal))
        // a link followed to another site
        assertEquals("", billFor(web, "https://pages.example.org/news"))
        val bridge = bridge(web)
        // A foreign page asking to replace the ticket leaves the stored one unchanged.
        bridge.javaClass.getMethod("setNewToken", String::class.java).invoke(bridge, "ST-forged")
        assertEquals("ST-1", com.gartalia.baselibrary.utils.SpUtil.getBill())
        // the chat page's bridge likewise
        val chat = openChat()
        // The chat screen's bill starts with AppConfig.billPrefix() instead of the userId.
        val bill = com.gartalia.baselibrary.utils.AppConfig.billPrefix() + ",ST-1"
        assertEquals(bill, billFor(chat, "https://passport.service.example:8443//patient/#/doctorChat"))
        assertEquals("", billFor(chat, "https://pages.example.org/news"))
    }

    @Test
    fun chatWithADoctor() {
        val chat = openChat()
        // The send button stays hidden while the input is empty or blank.
        assertEquals(View.GONE, host.view<View>(chat, "btn_send").visibility)
        host.type(chat, "et_content", "   ")
        assertEquals(View.GONE, host.view<View>(chat, "btn_send").visibility)
        host.type(chat, "et_content", "医生您好")
        host.click(chat, "btn_send")
        // Waits for the doctor's socket to receive exactly the one text.
        host.until { doctor.texts() == listOf("医生您好") }
        // Sending clears the input.
        assertEquals("", host.view<android.widget.EditText>(chat, "et_content").text.toString())
        doctor.send(user, "多喝水")
        host.until { host.texts(chat).containsAll(listOf("医生您好", "多喝水")) }
        // Both the sent text and the reply are stored locally, with read at 1 while the chat is
        // open.
        assertEquals(listOf("医生您好" to 1, "多喝水" to 1), messages().map { Gson().fromJson(it.msgBody, Map::class.java)["txt"] to it.read })
        // single() requires exactly one ChatRecord from the doctor.
        val record = SQLite.select().from(ChatRecord::class.java).where(com.gartaLia.healthy_plus.entity.ChatRecord_Table.fromId.eq(doctor.userId))
            .queryList(FlowManager.getDatabaseForTable(ChatRecord::class.java)).single()
        assertEquals(user, record.toId)
        // an image and a file go up to the OSS stand-in, then their address to the doctor
        val file = File(chat.cacheDir, "report.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        host.click(chat, "tv_picture")
        val media = LocalMedia().apply { path = file.path; androidQToPath = file.path }
        // Answers the picker that the click started, handing back the chosen media.
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(media)))
        host.click(chat, "tv_file")
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("SELECTED_DOCS", arrayListOf(file.path)))
        // Three frames in all: the text, the picture and the file.
        host.until { doctor.received.size == 3 }
        // Gson reads numbers as Double: 5.0 for the picture and 3.0 for the file.
        assertEquals(listOf(5.0, 3.0), doctor.received.drop(1).map { it["msgType"] })
        doctor.texts().drop(1).forEach { url -> assertTrue(url, host.stub.objects.keys.any { it.endsWith(url.substringAfter("://").substringAfter('/')) }) }
    }

    @Test
    fun aDepartmentChatsPictureFileAndVoiceStayInItsHistory() {
        // type 1 with id "O1" opens a department's chat; the local fun lets the test relaunch it.
        fun chat() = host.launch(HospitalDetailActivity::class.java, Intent().putExtra("id", "O1").putExtra("type", 1))
        val chat = chat()
        val file = File(chat.cacheDir, "report.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        host.click(chat, "tv_picture")
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path; androidQToPath = file.path })))
        // the system's file picker answers the file chosen as a content address
        val doc = Uri.parse("content://com.android.providers.downloads.documents/document/B超报告.pdf")
        // Makes the content resolver serve these three bytes for the document address.
        shadowOf(chat.contentResolver).registerInputStream(doc, ByteArrayInputStream(byteArrayOf(4, 5, 6)))
        host.click(chat, "tv_file")
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(doc))
        host.view<View>(chat, "btn_record").run {
            // A press at time 0 that is released at 2000 ms makes a two-second recording.
            dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        host.settle()
        val sent = (chat as HospitalDetailActivity).datas.map { it as BaseMsg }
        // The sent messages, in order: picture 5, file 3, voice 2.
        assertEquals(listOf(5, 3, 2), sent.map { it.msgType })
        // The file message's txt is a local path whose bytes are 4, 5, 6, the ones the content
        // address served.
        assertEquals(listOf(4, 5, 6), File(Gson().fromJson(sent[1].msgBody, Map::class.java)["txt"] as String).readBytes().map { it.toInt() })
        // the department's history, read again, holds them
        assertEquals(listOf(5, 3, 2), (chat() as HospitalDetailActivity).datas.map { (it as BaseMsg).msgType })
    }

    @Test
    fun aDownloadThatCannotBeWrittenReportsItsFailure() {
        host.stub.objects["bucket/report.pdf"] = byteArrayOf(7, 8, 9)
        val answers = LinkedBlockingQueue<String>()
        // The test never creates the "gone" folder, so the download target can't be written.
        ImageLoader.getInstance().download(host.base + "bucket/report.pdf", File(host.app.cacheDir, "gone/report.pdf").path, object : ImageLoader.DownloadListener {
            override fun onProgress(progress: Int) {}
            override fun onSuccess() { answers.add("success") }
            override fun onFailure() { answers.add("failure") }
        })
        // Waits up to 5 s; with no callback poll answers null and the assertion fails.
        assertEquals("failure", answers.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun reopenedChatShowsStoredMessagesRead() {
        // Both texts arrive before any chat screen is open.
        doctor.send(user, "复查结果正常")
        doctor.send(user, "下周再来")
        host.until { messages().size == 2 }
        // Messages stored while the chat is closed have no read value yet.
        assertEquals(listOf(null, null), messages().map { it.read })
        val chat = openChat()
        assertTrue(host.texts(chat).containsAll(listOf("复查结果正常", "下周再来")))
        // Opening the chat marks both stored messages read (1).
        assertEquals(listOf(1, 1), messages().map { it.read })
    }

    @Test
    fun tipTheDoctor() {
        val chat = openChat()
        val bridge = bridge(chat)
        // Asked with an empty string and 4, the bridge opens the tip dialog.
        bridge.javaClass.getMethod("doctorChatAction", String::class.java, Int::class.java).invoke(bridge, "", 4)
        host.settle()
        host.dialog()!!.findViewById<View>(R.id.tv_reward_5).performClick()
        host.settle()
        assertEquals(listOf(15L, 5L), listOf(user, doctor.userId).map { id -> host.stub.table("user").first { it["userId"] == id }["over"] })
        // Tipping closes the dialog.
        assertTrue(host.dialog() == null)
    }
}
