package com.gartaLia.healthy_plus

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.wrapper.common.event.EventWrapper
import com.gartaLia.healthy_plus.entity.CityBean
import com.gartaLia.healthy_plus.home.ModuleSetActivity
import com.gartaLia.healthy_plus.home.RequireListFragment
import com.gartaLia.healthy_plus.home.SelectCityActivity
import com.gartaLia.healthy_plus.mine.FeedbackActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 20: the program's start (sign-in, the main screen and what its Home tab opens). */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val host = Host()

    @Before
    fun setUp() {
        host.start()
    }

    @After
    fun tearDown() = host.stop()

    private fun rows(table: String, vararg rows: Map<String, Any?>) = host.stub.table(table).addAll(rows.map { HashMap(it) })

    /** The role menu on the stand-in: one group with the vital signs and massager modules. */
    private fun roleMenu() = rows("rolemenu", mapOf("moduleId" to "1", "moduleName" to "首页", "childList" to listOf(
        mapOf("moduleId" to "15", "parentModuleId" to "1", "moduleName" to "体征检测", "moduleType" to 1, "isLocked" to 0),
        mapOf("moduleId" to "18", "parentModuleId" to "1", "moduleName" to "蓝牙随身松", "moduleType" to 1, "isLocked" to 0))))

    @Test
    fun homeEntriesPickACityChooseModulesListDemandsAndSendFeedback() {
        host.signIn()
        rows("city", mapOf("name" to "杭州市", "lat" to "30.27", "lng" to "120.15"))
        val city = host.launch(SelectCityActivity::class.java)
        host.clickItem(city, "rv", 0)
        assertTrue(city.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(city).resultCode)
        assertEquals(CityBean("杭州市", "30.27", "120.15"), shadowOf(city).resultIntent.getParcelableExtra<CityBean>("city"))

        roleMenu()
        val heard = ArrayList<EventWrapper>()
        val listener = object { @Subscribe fun on(e: EventWrapper) { heard.add(e) } }
        EventBus.getDefault().register(listener)
        val modules = host.launch(ModuleSetActivity::class.java)
        assertTrue(host.texts(modules).containsAll(listOf("体征检测", "蓝牙随身松")))
        (host.view<androidx.recyclerview.widget.RecyclerView>(modules, "rv").findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<android.widget.CheckBox>(R.id.cb_lock)).performClick()
        host.click(modules, "btn_next")
        EventBus.getDefault().unregister(listener)
        assertTrue(modules.isFinishing)
        assertEquals(listOf("18" to "蓝牙随身松"), heard.single().modules.filter { it.isLocked == 1 }.map { it.moduleId to it.moduleName })
        assertEquals(listOf("1" to 0, "15" to 0, "18" to 1), host.stub.table("home").map { it["moduleId"] to it["isLocked"] })


        rows("requires", mapOf("requireId" to "R1", "requireName" to "孕期饮食咨询", "isRecommend" to "1", "createdBy" to "900"),
            mapOf("requireId" to "R2", "requireName" to "我的需求", "isRecommend" to "0", "createdBy" to App.currentUser.userId))
        val host2 = host.launch(FragmentActivity::class.java)
        listOf(0 to "孕期饮食咨询", 1 to "我的需求").forEach { (type, name) ->
            val list = RequireListFragment().apply { arguments = Bundle().apply { putInt("type", type) } }
            host2.supportFragmentManager.beginTransaction().replace(android.R.id.content, list).commitNow()
            host.settle()
            assertEquals(listOf(name), host.texts(list.requireView()))
        }

        val feedback = host.launch(FeedbackActivity::class.java)
        host.type(feedback, "et_content", "希望增加夜间模式")
        host.type(feedback, "et_contact", "13800000001")
        host.click(feedback, "btn")
        assertTrue(feedback.isFinishing)
        assertEquals("希望增加夜间模式", host.stub.table("feedback")
.single()["contents"])
    }
}
