/*
 * Exercises the doctor's screens for a user registered with isDoc true and signed in. It covers
 * editing the introduction, searching patients, and the diagnostic list with its filters, paging,
 * unread messages and reused rows. It also covers patient management and a patient's records.
 * Tests seed host.stub tables such as docarchive, launch screens, drive them by id name, and check
 * both shown texts and stored rows. One test opens its own OkHttp WebSocket as a patient to push a
 * message to the doctor.
 */
package com.gartaLia.healthy_plus

import android.content.Intent
import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.net.entity.PatientBean
import com.gartaLia.healthy_plus.ui.activity.DocInfoActivity
import com.gartaLia.healthy_plus.message.ChatActivity
import com.gartaLia.healthy_plus.ui.activity.SearchPatientActivity
import android.view.inputmethod.EditorInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartaLia.healthy_plus.ui.activity.DiagnosticManagementActivity
import com.gartaLia.healthy_plus.ui.activity.PatientRecordsActivity
import com.gartaLia.healthy_plus.ui.activity.PatientManagementActivity
import com.gartaLia.healthy_plus.message.HistoryChatRecordActivity
import com.github.mikephil.charting.charts.LineChart
import androidx.appcompat.app.AppCompatActivity
import com.gartaLia.healthy_plus.ui.fragment.WeightRecordFragment
import java.time.LocalDate
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 19: the doctor's workspace, signed in as a doctor (isDoc) on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DocWorkspaceTest {

    private val host = Host()

    @Before
    fun setUp() {
        host.start()
        // The extra fields are stored with the account, so "旧简介" is the introduction the editor
        // starts from.
        host.register("13800000009", "abc12345", "Dr", mapOf("isDoc" to true, "realName" to "王医生", "hospitalName" to "市一院", "doctorDesc" to "旧简介"))
        host.signIn("13800000009")
    }

    @After
    fun tearDown() = host.stop()

    @Test
    fun theIntroductionEditedIsSavedAndDocInfoShowsIt() {
        // Only the doctor's own row may change; the D2 row's text must stay as it is.
        host.stub.table("doctorinfo").addAll(listOf(hashMapOf("doctorId" to "100", "docName" to "王医生"), hashMapOf("doctorId" to "D2", "doctorDesc" to "别的医生")))
        val info = host.launch(DocInfoActivity::class.java)
        assertTrue(host.texts(info).containsAll(listOf("王医生", "旧简介")))
        host.click(info, "tv_introduction")
        val input = host.opened(info)!!
        // The editor is prefilled with the current introduction.
        assertEquals("旧简介", host.view<android.widget.EditText>(input, "et").text.toString())
        host.type(input, "et", "专注妊娠期糖尿病")
        host.click(input, "tv_base_right")
        // Saving closes the editor.
        assertTrue(input.isFinishing)
        assertEquals(listOf("专注妊娠期糖尿病", "别的医生"), host.stub.table("doctorinfo").map { it["doctorDesc"] })
        assertTrue(host.texts(host.launch(DocInfoActivity::class.java)).contains("专注妊娠期糖尿病"))
    }

    @Test
    fun searchFindsAPatientByNameAndAClickOpensTheChat() {
        host.stub.table("docarchive").addAll(listOf(
            hashMapOf("userId" to "201", "archiveId" to "A1", "realName" to "张三", "symptomName" to "妊娠糖尿病", "key6" to "高危"),
            hashMapOf("userId" to "202", "archiveId" to "A2", "realName" to "李四", "symptomName" to "贫血", "key6" to "")))
        val search = host.launch(SearchPatientActivity::class.java)
        host.type(search, "et_search", "张三")
        // The search runs on the IME search action, not while the user types.
        host.view<android.widget.EditText>(search, "et_search").onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.settle()
        // Texts are read from the result list only, so the input text does not count as a match.
        val texts = host.texts(host.view<android.view.View>(search, "rv"))
        assertTrue(texts.toString(), texts.containsAll(listOf("张三", "妊娠糖尿病", "高危")))
        assertTrue(!texts.contains("李四"))
        host.clickItem(search, "rv", 0)
        val chat = host.opened(search)!!
        assertTrue(chat is ChatActivity)
        // The chat opens with the patient's userId, not the archiveId.
        assertEquals("201", chat.intent.getStringExtra("id"))
        assertTrue(host.texts(chat).contains("张三"))
    }

    @Test
    fun patientsAreListedWithTheirMarksAFilterAndItsResetRefetchThemAndNewMessagesShow() {
        fun cond(id: Int, name: String) = mapOf("lableId" to id, "lableName" to name)
        // Four filter groups, of which only the visit-time group has options: ids 1 and 2.
        host.stub.table("docarchivecondition").add(hashMapOf(
            "conditionTimeList" to listOf(mapOf("name" to "就诊时间", "conditionList" to listOf(cond(1, "一周内"), cond(2, "一月内")))),
            "conditionAgeOrNotAageList" to listOf(mapOf("name" to "年龄")), "conditionSymList" to listOf(mapOf("name" to "症状")),
            "conditionChoolseList" to listOf(mapOf("name" to "筛选"))))
        host.stub.table("docarchive").addAll(listOf(
            hashMapOf("userId" to "201", "realName" to "张三", "key6" to "高危,初诊", "warningStatus" to 1, "isAttention" to 1, "diagnosisTime" to "1"),
            hashMapOf("userId" to "202", "realName" to "李四", "key6" to "复诊", "warningStatus" to 2, "diagnosisTime" to "2")))
        val screen = host.launch(DiagnosticManagementActivity::class.java)
        val rv = host.view<RecyclerView>(screen, "rv")
        fun item(i: Int, id: String) = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(screen.resources.getIdentifier(id, "id", screen.packageName))
        assertTrue(host.texts(rv).containsAll(listOf("张三", "高危", "初诊", "膳食超标", "李四", "复诊", "膳食不足")))
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { item(it, "iv_star").visibility })
        assertTrue(host.texts(screen).containsAll(listOf("就诊时间", "年龄", "症状", "筛选")))
        // the doctor picks 一月内 in the visit-time filter: it is kept and the list is fetched with it
        host.click(screen, "tv_type1")
        val pop = shadowOf(host.app).latestPopupWindow.contentView
        // Measuring and laying out the popup list by hand creates view holders that can be
        // clicked.
        val options = pop.findViewById<RecyclerView>(R.id.rv_type2).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        // Position 1 is 一月内 with id 2. It must be kept on the screen as diagnosisTime 2 and used
        // to fetch the list, which leaves only the patient with diagnosisTime "2".
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pop.findViewById<View>(R.id.btn_confirm).performClick()
        host.settle()
        assertEquals(2, screen.diagnosisTime)
        assertEquals(listOf("李四"), host.texts(rv).filter { it in setOf("张三", "李四") })
        // 李四 writes: the message is stored, and the list shows it as new
        host.until { host.chat.clients.containsKey(App.currentUser.userId) }
        // Connects as patient 202 to the socket URL read from a system property.
        val patient = OkHttpClient().newWebSocket(Request.Builder().url(System.getProperty("healthy_plus.socket_url") + "?userId=202").build(), object : WebSocketListener() {})
        patient.send(Gson().toJson(mapOf("cmd" to 3, "sendId" to "202", "receviceId" to App.currentUser.userId, "msgType" to 1,
            "msgBody" to Gson().toJson(mapOf("txt" to "血糖偏高")))))
        // Waits for the first row's unread marker, then checks that the message text shows in the
        // list.
        host.until { item(0, "tv_red").visibility == View.VISIBLE }
        assertTrue(host.texts(rv).contains("血糖偏高"))
        // Code 1000 is the normal WebSocket closure.
        patient.close(1000, null)
        // 重置 then 确定: the list is fetched without the filter
        host.click(screen, "tv_type1")
        // Reset, then confirm, clears the chosen option before the list is fetched again.
        shadowOf(host.app).latestPopupWindow.contentView.run { findViewById<View>(R.id.btn_reset).performClick(); findViewById<View>(R.id.btn_confirm).performClick() }
        host.settle()
        assertEquals(listOf("张三", "李四"), host.texts(rv).filter { it in setOf("张三", "李四") })
    }

    @Test
    fun aFilterConfirmedAfterMorePagesWereLoadedListsOnlyThePatientsItFinds() {
        fun cond(id: Int, name: String) = mapOf("lableId" to id, "lableName" to name)
        host.stub.table("docarchivecondition").add(hashMapOf(
            "conditionTimeList" to listOf(mapOf("name" to "就诊时间", "conditionList" to listOf(cond(2, "一月内")))),
            "conditionAgeOrNotAageList" to listOf(mapOf("name" to "年龄", "conditionList" to listOf(mapOf("name" to "20-30岁", "conditionList" to listOf(cond(3, "25-30岁")))))),
            "conditionSymList" to listOf(mapOf("name" to "症状")), "conditionChoolseList" to listOf(mapOf("name" to "筛选"))))
        // Twelve patients with diagnosisTime 1 and ageTime 1, plus one with 2 and 3: 13 rows,
        // loaded as a page of 10 and then 3.
        host.stub.table("docarchive").addAll((1..12).map { hashMapOf<String, Any?>("userId" to "${200 + it}", "realName" to "病人$it", "diagnosisTime" to "1", "ageTime" to "1") })
        host.stub.table("docarchive").add(hashMapOf("userId" to "301", "realName" to "王五", "diagnosisTime" to "2", "ageTime" to "3"))
        val screen = host.launch(DiagnosticManagementActivity::class.java)
        val rv = host.view<RecyclerView>(screen, "rv")
        // Loads the second page and checks that all 13 rows are present.
        fun more() { rv.scrollBy(0, 100_000); host.settle(); assertEquals(13, rv.adapter!!.itemCount) }
        // Opens the tab's popup, lays out its list, picks the first option and confirms.
        fun confirm(tab: String, list: String) {
            host.click(screen, tab)
            val pop = shadowOf(host.app).latestPopupWindow.contentView
            pop.findViewById<RecyclerView>(screen.resources.getIdentifier(list, "id", screen.packageName)).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
                .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            pop.findViewById<View>(R.id.btn_confirm).performClick()
            host.settle()
        }
        // the second page is loaded, then 年龄 25-30岁 (two levels) is confirmed: the list holds what the filter finds
        more()
        // The filter is applied after paging, so its result must replace the 13 loaded rows rather
        // than be added to them; only ageTime 3 matches.
        confirm("tv_type2", "rv_type2")
        assertEquals(listOf("王五"), host.texts(rv).filter { it.startsWith("病人") || it == "王五" })
        // reset, the second page again, then 就诊时间 一月内
        host.click(screen, "tv_type2")
        shadowOf(host.app).latestPopupWindow.contentView.run { findViewById<View>(R.id.btn_reset).performClick(); findViewById<View>(R.id.btn_confirm).performClick() }
        host.settle()
        more()
        // The first visit-time option has id 2, which only the last patient has.
        confirm("tv_type1", "rv_type2")
        assertEquals(listOf("王五"), host.texts(rv).filter { it.startsWith("病人") || it == "王五" })
    }

    @Test
    fun aRowReusedForAnotherPatientBeforeItsLastMessageIsReadShowsNoneOfTheFirstPatients() {
        host.stub.table("docarchive").addAll(listOf(hashMapOf("userId" to "201", "realName" to "张三"), hashMapOf("userId" to "202", "realName" to "李四")))
        // A stored message from patient 201, whose row is at position 0.
        FlowManager.getModelAdapter(BaseMsg::class.java).insert(BaseMsg(id = "M1", fromId = "201", toId = App.currentUser.userId, msgType = 1,
            msgBody = Gson().toJson(mapOf("txt" to "血糖偏高"))), FlowManager.getDatabaseForTable(BaseMsg::class.java))
        val screen = host.launch(DiagnosticManagementActivity::class.java)
        val rv = host.view<RecyclerView>(screen, "rv")
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as BaseQuickAdapter<PatientBean, BaseViewHolder>
        // The holder showing position 1 is rebound to position 0 and back, as happens when a
        // recycled row is reused.
        val row = rv.findViewHolderForAdapterPosition(1) as BaseViewHolder
        // The main looper is idled by hand so that posted work runs at chosen points.
        val looper = shadowOf(Looper.getMainLooper())
        // the stored messages are held while 李四's row is bound to 张三 and, scrolled on, to 李四 again
        synchronized(FlowManager) {
            adapter.onBindViewHolder(row, 0)
            looper.idle()
            adapter.onBindViewHolder(row, 1)
        }
        // Gives the background reads time to finish while the main thread has not yet run their
        // results.
        Thread.sleep(500)
        // 张三's last message comes back while 李四's is still being read
        synchronized(FlowManager) {
            looper.idle()
            // The row must show the second patient's name and no text from the first patient's
            // late result.
            assertEquals(listOf("李四", ""), listOf(R.id.tv_name, R.id.tv_content).map { row.getView<android.widget.TextView>(it).text.toString() })
        }
        host.settle()
        // Even after all pending work runs, the row stays empty, since the second patient has no
        // stored message.
        assertEquals("", row.getView<android.widget.TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun patientManagementListsThePatientsAndOpensTheirRecords() {
        host.stub.table("docarchive").addAll(listOf(hashMapOf("userId" to "201", "archiveId" to "A1", "realName" to "张三", "symptomName" to "贫血"),
            hashMapOf("userId" to "202", "archiveId" to "A2", "realName" to "李四")))
        val diagnostic = host.launch(DiagnosticManagementActivity::class.java)
        // The settings icon opens patient management.
        host.click(diagnostic, "iv_setting")
        val patients = host.opened(diagnostic) as PatientManagementActivity
        assertTrue(host.texts(patients).containsAll(listOf("患者管理", "张三", "贫血", "李四")))
        // The second item must open the records with that patient's id and archiveId.
        host.clickItem(patients, "rv", 1)
        val records = host.opened(patients) as PatientRecordsActivity
        assertEquals(listOf("202", "A2"), listOf(records.intent.getStringExtra("id"), records.intent.getStringExtra("archiveId")))
        assertTrue(host.texts(records).contains("李四"))
    }

    @Test
    fun aPatientsRecordsShowTheirMealsExerciseWeightCurveAndChatHistory() {
        val (today, before) = LocalDate.now().let { "$it" to "${it.minusWeeks(2)}" }
        // sex 1 and age 28 show as "女  28岁". gweeks 20 sets today's pregnancy week used on the
        // weight chart.
        host.stub.table("docarchive").add(hashMapOf("userId" to "201", "archiveId" to "A1", "realName" to "张三", "sex" to 1, "age" to 28, "pregnancyStatus" to 1, "gweeks" to 20))
        // A meal record for today: key1 80.0 shows as 80.00千卡, and amount 50 shows as 50克.
        host.stub.table("umr").add(hashMapOf("userId" to "201", "dateStr" to today, "createdTime" to "$today 08:10:00",
            "foods" to """[{"foods":[{"foodMeals":1,"foodName":"鸡蛋","key1":80.0,"amount":50}]}]"""))
        host.stub.table("usr").add(hashMapOf("userId" to "201", "dateStr" to today, "pageType" to "0", "createdTime" to "$today 18:00:00",
            "sport" to """[{"sportName":"快走","duration":30,"energyCount":120.0}]"""))
        // Two weights two weeks apart: 55.5 then 56.0.
        listOf(before to "55.5", today to "56.0").forEach { (d, w) -> host.stub.table("ingredients").add(hashMapOf("userId" to "201", "weight" to w, "createdTime" to "$d 07:00:00")) }
        val records = host.launch(PatientRecordsActivity::class.java, Intent().putExtra("id", "201").putExtra("archiveId", "A1"))
        // The timeline groups entries by date, newest first: today's meal, exercise and weight,
        // then the earlier weight.
        assertEquals(listOf("张三", "女  28岁", today, "提交了膳食记录", "提交了运动记录", "提交了体重记录", before, "提交了体重记录"),
            host.texts(records).filter { it.startsWith("提交") || it in setOf("张三", "女  28岁", today, before) })
        host.click(records, "layout_message")
        val info = host.opened(records)!!
        assertTrue(host.texts(info).toString(), host.texts(info).containsAll(listOf("张三", "早餐", "80.00千卡", "鸡蛋", "50克    80.00千卡", "快走   x30分钟", "总消耗：120.00千卡")))
        // The doctor's view of the records has no edit controls.
        assertTrue(host.texts(info).none { it == "不吃" || it == "删除" })
        // x is the pregnancy week: 20 today, and 20 − 2 = 18 for the reading two weeks earlier.
        assertEquals(listOf(18f to 55.5f, 20f to 56f), host.view<LineChart>(info, "lineChart").data.dataSets.flatMap { it.entries }.map { it.x to it.y })
        // the curve read again is drawn anew, not added to the one drawn before
        (info as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<WeightRecordFragment>().single().getData(1, "A1", "201")
        host.settle()
        // Same two points after fetching again, so the chart holds no duplicates.
        assertEquals(listOf(18f to 55.5f, 20f to 56f), host.view<LineChart>(info, "lineChart").data.dataSets.flatMap { it.entries }.map { it.x to it.y })
        host.click(records, "tv_history")
        val history = host.opened(records)!!
        assertTrue(history is HistoryChatRecordActivity)
        // History opens for the patient's userId.
        assertEquals("201", history.intent.getStringExtra("id"))
    }
}
