package com.gartaLia.healthy_plus

import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import com.gartaLia.healthy_plus.home.BabyGrowthActivity
import com.gartaLia.healthy_plus.login.activity.CompleteInfoActivity
import com.gartaLia.healthy_plus.ui.activity.SetBabyWeightActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The daily records' jobs as a user does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {

    private val host = Host()

    @Before
    fun start() {
        host.start()
    }

    @After
    fun stop() {
        host.stop()
    }

    @Test
    fun pregnancyStatusIsSavedThroughCompleteInfo() {
        host.register("13800000001", "abc12345", extra = mapOf("category" to "418"))
        host.signIn()
        host.stub.table("symptoms").add(hashMapOf("symptomId" to 7, "symptomName" to "无不适"))
        val info = host.launch(CompleteInfoActivity::class.java, Intent().putExtra("type", "419").putExtra("id", ""))
        mapOf("et_name" to "李华", "et_id_card" to "11010519491231002X", "et_birthday" to "1995-03-01",
            "et_height" to "160", "et_weight" to "52").forEach { (id, text) -> host.type(info, id, text) }
        host.view<RadioGroup>(info, "rg_strength").check(host.view<RadioGroup>(info, "rg_strength").getChildAt(0).id)
        (host.view<RadioGroup>(info, "rg_symptom").getChildAt(0) as RadioButton).isChecked = true
        host.click(info, "btn_save")
        val saved = host.stub.table("archives").single()
        assertEquals(listOf("419", "李华", "16", "7"), listOf("category", "realName", "strengthId", "symptomId").map { saved[it] })
        assertEquals("419", App.currentUser.category)
        assertTrue(info.isFinishing)
    }

    @Test
    fun babyGrowthShowsTheDayGivenAndSetBabyWeightSavesHeightAndWeight() {
        host.signIn()
        listOf(1, 99, 100).forEach { day ->
            host.stub.table("babyweight").add(hashMapOf("days" to "$day", "context" to "第${day}天的宝宝", "mamaContext" to "第${day}天的妈妈", "weight" to day * 2.0, "height" to day / 10.0))
        }
        val growth = host.launch(BabyGrowthActivity::class.java, Intent().putExtra("days", 100))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        host.settle()
        assertTrue(host.texts(growth).containsAll(listOf("第100天的宝宝", "第100天的妈妈", "胎儿体重\n200.0g", "胎儿身长\n10.0cm")))

        val weight = host.launch(SetBabyWeightActivity::class.java, Intent().putExtra("days", 100).putExtra("archiveId", 5L))
        host.type(weight, "edit_height", "50")
        host.type(weight, "edit_weight", "3.5")
        host.click(weight, "tv_base_right")
        val saved = host.stub.table("babydata").single()
        assertEquals(listOf(mapOf("bHeight" to 50.0, "bWeight" to 3.5)), Gson().fromJson(saved["map"] as String, List::class.java))
        assertEquals(listOf("100", "5"), listOf("days", "key3").map { saved[it] })
        assertTrue(weight.isFinishing)
    }
}
