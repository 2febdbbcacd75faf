package com.gartaLia.healthy_plus

import android.content.Intent
import com.gartaLia.healthy_plus.ui.activity.DocInfoActivity
import com.gartaLia.healthy_plus.message.ChatActivity
import com.gartaLia.healthy_plus.ui.activity.SearchPatientActivity
import android.view.inputmethod.EditorInfo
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
        host.register("13800000009", "abc12345", "Dr", mapOf("isDoc" to true, "realName" to "王医生", "hospitalName" to "市一院", "doctorDesc" to "旧简介"))
        host.signIn("13800000009")
    }

    @After
    fun tearDown() = host.stop()

    @Test
    fun theIntroductionEditedIsSavedAndDocInfoShowsIt() {
        host.stub.table("doctorinfo").add(hashMapOf("doctorId" to "100", "docName" to "王医生"))
        val info = host.launch(DocInfoActivity::class.java)
        assertTrue(host.texts(info).containsAll(listOf("王医生", "旧简介")))
        host.click(info, "tv_introduction")
        val input = host.opened(info)!!
        assertEquals("旧简介", host.view<android.widget.EditText>(input, "et").text.toString())
        host.type(input, "et", "专注妊娠期糖尿病")
        host.click(input, "tv_base_right")
        assertTrue(input.isFinishing)
        assertEquals("专注妊娠期糖尿病", host.stub.table("doctorinfo").single()["doctorDesc"])
        assertTrue(host.texts(host.launch(DocInfoActivity::class.java)).contains("专注妊娠期糖尿病"))
    }

    @Test
    fun searchFindsAPatientByNameAndAClickOpensTheChat() {
        host.stub.table("docarchive").addAll(listOf(
            hashMapOf("userId" to "201", "archiveId" to "A1", "realName" to "张三", "symptomName" to "妊娠糖尿病", "key6" to "高危"),
            hashMapOf("userId" to "202", "archiveId" to "A2", "realName" to "李四", "symptomName" to "贫血", "key6" to "")))
        val search = host.launch(SearchPatientActivity::class.java)
        host.type(search, "et_search", "张三")
        host.view<android.widget.EditText>(search, "et_search").onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.settle()
        val texts = host.texts(host.view<android.view.View>(search, "rv"))
        assertTrue(texts.toString(), texts.containsAll(listOf("张三", "妊娠糖尿病", "高危")))
        assertTrue(!texts.contains("李四"))
        host.clickItem(search, "rv", 0)
        val chat = host.opened(search)!!
        assertTrue(chat is ChatActivity)
        assertEquals("201", chat.intent.getStringExtra("id"))
        assertTrue(host.texts(chat).contains("张三"))
    }
}
