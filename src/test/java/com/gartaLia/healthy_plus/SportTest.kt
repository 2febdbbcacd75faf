package com.gartaLia.healthy_plus

import android.content.Intent
import com.gartaLia.healthy_plus.ui.activity.SportSuggestActivity
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.widget.XCRoundProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The exercise screens' jobs as a user does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SportTest {

    private val host = Host()
    private val today = DateUtils.getCurrentDate()
    private val todayStr = "%d-%02d-%02d".format(today.first, today.second, today.third)

    @Before
    fun start() {
        host.start()
    }

    @After
    fun stop() {
        host.stop()
    }

    @Test
    fun prescriptionShowsTheUsersSuggestionForTheDay() {
        val user = host.signIn()
        fun prescription(userId: String, recommend: String) = hashMapOf<String, Any?>(
            "userId" to userId, "dateStr" to todayStr, "duration" to "30分钟", "frequency" to "每周5次",
            "sportsTime" to "餐后1小时", "pulse" to "120次/分", "recommend" to recommend,
            "percentage" to """{"oxygen":50,"impedance":30,"heat":10,"stretch":5}"""
        )
        host.stub.table("prescription1").addAll(listOf(prescription(user.userId, "快走"), prescription("999", "游泳")))
        val screen = host.launch(SportSuggestActivity::class.java, Intent().putExtra("date", today))
        assertTrue(host.texts(screen).containsAll(listOf("运动建议", "30分钟", "每周5次", "餐后1小时", "120次/分", "快走")))
        assertEquals(listOf(50f, 30f, 15f), listOf("crb_aerobic_exercise", "crb_impedance_movement", "crb_other_sport")
            .map { host.view<XCRoundProgressBar>(screen, it).progress })
    }
}
