/*
 * Drives the chat screens end to end through a Host that setUp starts and signs in, keeping the
 * user id in me, and that tearDown stops. Tests seed server rows through rows and msg, or local
 * BaseMsg rows through DBFlow, then launch an activity and click views by id name. They check
 * shown texts, the activities opened, host.stub tables and the local database. The flows covered
 * are a doctor's card and page, a department chat gated by a paid package, chat settings, sending,
 * and the history screens with search and file download.
 */
package com.gartaLia.healthy_plus

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dbflow5.config.FlowManager
import com.dbflow5.query.SQLite
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.BaseMsg_Table
import com.gartaLia.healthy_plus.entity.Friend
import com.gartaLia.healthy_plus.message.ChatActivity
import com.gartaLia.healthy_plus.message.DepartmentChatHomeActivity
import com.gartaLia.healthy_plus.message.DocChatHomeActivity
import com.gartaLia.healthy_plus.message.DocPageActivity
import com.gartaLia.healthy_plus.message.HistoryChatRecordActivity
import com.gartaLia.healthy_plus.message.PackageListActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 9: a doctor's and a department's card, paid chat, chat settings, chat history. */
@RunWith(RobolectricTestRunner::class)
class Chat2Test {

    /**
     * JUnit builds a new instance for each test, so each test gets its own Host.
     */
    private val host = Host()
    /**
     * Set in setUp before any test body runs; reading it earlier throws.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        host.start()
        me = host.signIn().userId
    }

    @After
    fun tearDown() = host.stop()

    /**
     * Each row is copied into a HashMap so the table holds mutable maps, not the read-only ones
     * mapOf builds. The vararg lets a single call seed several rows.
     */
    private fun rows(table: String, vararg rows: Map<String, Any?>) = host.stub.table(table).addAll(rows.map { HashMap(it) })

    /**
     * Card screens receive the friend under the "bean" extra.
     */
    private fun card(cls: Class<out Activity>, friend: Friend) = host.launch(cls, Intent().putExtra("bean", friend))

    /**
     * Reads every local BaseMsg sent to or from the user. An empty result after clearing proves
     * none of their records remain.
     */
    private fun stored() = SQLite.select().from(BaseMsg::class.java).where(BaseMsg_Table.toId.eq(me)).or(BaseMsg_Table.fromId.eq(me))
        .queryList(FlowManager.getDatabaseForTable(BaseMsg::class.java))

    /**
     * msgType goes in as a string and msgBody as JSON text. txt carries either the text or a URL,
     * and fileName is passed only for file messages.
     */
    private fun msg(id: String, from: String, to: String, type: Int, txt: String, fileName: String? = null) = mapOf("id" to id,
        "fromId" to from, "toId" to to, "msgType" to "$type", "msgBody" to Gson().toJson(mapOf("txt" to txt, "fileName" to fileName)))

    @Test
    fun doctorsCardFollowsAndOpensThePageAndTheChat() {
        rows("doctorinfo", mapOf("doctorId" to "D1", "docName" to "王医生", "docPosition" to "主任医师", "hosName" to "市一院", "deptName" to "产科"))
        val card = card(DocChatHomeActivity::class.java, Friend("D1", 2, "王医生", "", "市一院"))
        assertTrue(host.texts(card).contains("王医生"))
        host.click(card, "tv_home")
        // The !! fails the test at once if the click opened nothing.
        val page = host.opened(card)!!
        assertTrue(host.texts(page).containsAll(listOf("王医生  主任医师", "市一院  产科", "关注")))
        host.click(page, "cb")
        // Following must write exactly one attention row that pairs the doctor with the signed-in
        // user.
        assertEquals(listOf(mapOf("forId" to "D1", "userId" to me)), host.stub.table("attention"))
        // A fresh launch by id must read the follow state back from the server.
        assertTrue(host.texts(host.launch(page.javaClass, Intent().putExtra("id", "D1"))).contains("已关注"))
        // A second click unfollows: the row is removed and the label returns to the unfollowed
        // text.
        host.click(page, "cb")
        assertTrue(host.stub.table("attention").isEmpty())
        assertTrue(host.texts(page).contains("关注"))
        host.click(card, "tv_send")
        val chat = host.opened(card)!!
        assertEquals(ChatActivity::class.java, chat.javaClass)
        // The chat receives the doctor's id and type 2, the same type the Friend was built with.
        assertEquals(listOf("D1", 2), listOf(chat.intent.getStringExtra("id"), chat.intent.getIntExtra("type", 0)))
        assertTrue(host.texts(chat).contains("王医生"))
    }

    @Test
    fun doctorsPageOpensTheirRegistrationEventsReviewsAndVideos() {
        rows("doctorinfo", mapOf("doctorId" to "D1", "docName" to "王医生", "docImg" to "http://stub/d1.png"))
        val page = host.launch(DocPageActivity::class.java, Intent().putExtra("id", "D1"))
        // Each click is followed at once by reading the next started intent, so the four targets
        // are paired with their buttons in click order, and each must carry the doctor's id.
        val opened = listOf("tv_register", "tv_activity", "tv_comment", "tv_video").map { host.click(page, it)
            shadowOf(page).nextStartedActivity.let { i -> listOf(i.component!!.shortClassName, i.getStringExtra("id")) } }
        assertEquals(listOf(".message.SelectDocDepartmentActivity", ".message.DocActivityListActivity", ".message.DocCommentActivity",
            ".message.DocVideoListActivity").map { listOf(it, "D1") }, opened)
    }

    @Test
    fun aDepartmentsChatStaysClosedUntilItsPackageIsPaid() {
        // The price "30" is expected to show as "30健康币".
        rows("package", mapOf("packageId" to "P1", "orgId" to "O1", "packageName" to "图文咨询", "packageDesc" to "一个月", "price" to "30"))
        val card = card(DepartmentChatHomeActivity::class.java, Friend("O1", 1, "产科", "", "市一院"))
        assertTrue(host.texts(card).containsAll(listOf("市一院", "产科")))
        host.click(card, "tv_send")
        val packages = host.opened(card) as PackageListActivity
        assertTrue(host.texts(packages).containsAll(listOf("图文咨询", "一个月", "30健康币")))
        // Picking the package creates an order with status "unpaid". The toast, and the absence of
        // any started activity, show that the chat stays closed.
        host.clickItem(packages, "rv", 0)
        val order = host.stub.table("order").single()
        assertEquals(listOf("P1", "unpaid"), listOf(order["packageId"], order["payStatus"]))
        assertEquals("未支付，套餐未开通", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(packages).nextStartedActivity)
        // Once the order is marked paid, the same send button must open the chat, carrying the
        // hospital name.
        host.stub.setPaid(order["orderNo"] as String)
        host.click(card, "tv_send")
        val chat = host.opened(card)!!
        assertEquals(ChatActivity::class.java, chat.javaClass)
        assertEquals("市一院", chat.intent.getStringExtra("hosName"))
    }

    @Test
    fun chatSettingsClearTheRecordsAndOpenSuggestionsAndSetMeals() {
        // Written straight into the local database, so clearing can be seen to remove stored
        // messages as well as the shown ones.
        FlowManager.getModelAdapter(BaseMsg::class.java).insert(BaseMsg(id = "M1", fromId = "D1", toId = me, msgType = 1,
            msgBody = Gson().toJson(mapOf("txt" to "多喝水"))), FlowManager.getDatabaseForTable(BaseMsg::class.java))
        rows("doctorsuggest", mapOf("doctorId" to "D1", "content" to "少吃盐", "createTime" to "2031-01-02"))
        rows("orgpackageorder", mapOf("orgId" to "O1", "packageName" to "图文咨询", "price" to "30"))
        val chat = host.launch(ChatActivity::class.java, Intent().putExtra("id", "D1").putExtra("type", 2).putExtra("name", "王医生"))
        // The message list loads asynchronously, so the test waits for the text before going on.
        host.until { host.texts(chat).contains("多喝水") }
        host.click(chat, "tv_base_right")
        val set = host.opened(chat)!!
        assertTrue(host.texts(set).containsAll(listOf("医生建议", "查找聊天记录", "清空聊天记录")))
        host.click(set, "tv1")
        assertTrue(host.texts(host.opened(set)!!).containsAll(listOf("少吃盐", "2031-01-02")))
        // tv3 asks for confirmation in a MaterialDialog; pressing its positive button performs the
        // clear.
        host.click(set, "tv3")
        (host.dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        host.settle()
        assertFalse(host.texts(chat).contains("多喝水"))
        assertTrue(stored().isEmpty())
        // The same settings screen launched for a department (type 1), where tv1 lists the
        // department's package orders instead of doctor suggestions.
        val department = host.launch(set.javaClass, Intent().putExtra("id", "O1").putExtra("type", 1))
        host.click(department, "tv1")
        assertTrue(host.texts(host.opened(department)!!).containsAll(listOf("图文咨询", "30健康币")))
    }

    @Test
    fun messagesSentInAChatShowInItsHistory() {
        // Waits until host.chat has a client under the user's id, so the send happens only after
        // the chat connection exists.
        host.until { host.chat.clients.containsKey(me) }
        val chat = host.launch(ChatActivity::class.java, Intent().putExtra("id", "D1").putExtra("type", 2).putExtra("name", "王医生"))
        host.type(chat, "et_content", "血糖偏高怎么办")
        host.click(chat, "btn_send")
        // Sending is asynchronous; the history is opened only once the server's msg table has the
        // row.
        host.until { host.stub.table("msg").isNotEmpty() }
        val history = host.launch(HistoryChatRecordActivity::class.java, Intent().putExtra("id", "D1").putExtra("type", 2))
        assertTrue("血糖偏高怎么办" in host.texts(history))
    }

    @Test
    fun chatHistoryListsByKindFindsByWordAndDownloadsAFile() {
        // The file message's URL is host.base plus this key, so the download reads these three
        // bytes.
        host.stub.objects["bucket/report.pdf"] = byteArrayOf(7, 8, 9)
        // Four messages: three between the user and D1 of types 1, 5 and 3, plus one from D2 that
        // must not appear in D1's history.
        rows("msg", msg("M1", "D1", me, 1, "记得复查血糖"), msg("M2", me, "D1", 5, host.base + "bucket/a.png"),
            msg("M3", "D1", me, 3, host.base + "bucket/report.pdf", "report.pdf"), msg("M4", "D2", me, 1, "别的医生"))
        val history = host.launch(HistoryChatRecordActivity::class.java, Intent().putExtra("id", "D1").putExtra("type", 2))
        val pager = host.view<ViewPager>(history, "viewPager")
        // Switches the pager and settles so the fragment's view exists before requireView is
        // called.
        fun tab(i: Int): View {
            pager.currentItem = i
            host.settle()
            return (pager.adapter as FragmentPagerAdapter).getItem(i).requireView()
        }
        fun list(i: Int) = tab(i).findViewById<RecyclerView>(R.id.rv)
        // The first tab lists all three of D1's messages and leaves out D2's.
        assertEquals(3, list(0).adapter!!.itemCount)
        assertTrue(host.texts(tab(0)).containsAll(listOf("记得复查血糖", "report.pdf")))
        // Tabs 1 to 3 split the messages by kind: one, none and one.
        assertEquals(listOf(1, 0, 1), (1..3).map { list(it).adapter!!.itemCount })
        val files = list(3)
        // Tapping the file bubble asks for confirmation; the positive button starts the download.
        files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.file_left).performClick()
        (host.dialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The download lands in the external cache directory under the message's fileName.
        val file = File(host.app.externalCacheDir, "report.pdf")
        host.until { ShadowToast.getTextOfLatestToast() == "下载成功" }
        assertEquals(listOf<Byte>(7, 8, 9), file.readBytes().toList())

        // Back to the first tab before the search screen is opened from it.
        pager.currentItem = 0
        host.click(history, "et_search")
        val search = host.opened(history)!!
        host.type(search, "et_search", "复查")
        host.click(search, "tv_search")
        // Searching "复查" must list only the single text message that contains it.
        assertEquals(listOf("记得复查血糖"), host.texts(host.view<View>(search, "rv")))
    }
}
