package com.gartaLia.healthy_plus

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.gartaLia.healthy_plus.home.ReportDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 12: global search, education videos and their player, a report's images. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val host = Host()

    @Before
    fun setUp() {
        host.start()
        host.signIn()
    }

    @After
    fun tearDown() = host.stop()

    /** Clicks item [position] of the screen's list (scrolled to it) and answers the Intent it started. */
    private fun open(activity: Activity, position: Int): Intent {
        host.view<RecyclerView>(activity, "rv").scrollToPosition(position)
        host.settle()
        host.clickItem(activity, "rv", position)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aReportsImagesAreListedAndOneOpensLarge() {
        val report = host.launch(ReportDetailActivity::class.java)
        assertEquals(2, host.view<RecyclerView>(report, "rv").adapter!!.itemCount)
        val large = open(report, 0)
        assertTrue(large.component!!.className.endsWith("LargerImageActivity"))
        assertTrue(large.getStringExtra("url")!!.startsWith("https://gimg2.baidu.com/"))
    }
}
