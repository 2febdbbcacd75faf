/*
 * Runs the doctor-facing screens end to end under Robolectric. Each test puts rows into the
 * backend stub's tables, launches a screen through Host, and clicks views by their id names. It
 * then checks both the texts the screen shows and the rows the app wrote back. setUp starts the
 * stub and signs in before every test, and tearDown closes the launched screens and the stub, so
 * each test sees only its own rows plus the signed-in user. Screens reached by a click are started
 * from the Intent the previous screen fired (host.opened), so the extras the app passes are what
 * the next screen gets.
 */
package com.gartaLia.healthy_plus

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gartaLia.healthy_plus.message.DocActivityListActivity
import com.gartaLia.healthy_plus.message.DocCommentActivity
import com.gartaLia.healthy_plus.message.DocVideoListActivity
import com.gartaLia.healthy_plus.message.EvaluateActivity
import com.gartaLia.healthy_plus.message.SelectDocDepartmentActivity
import com.gartaLia.healthy_plus.mine.MyReserveActivity
import com.gartaLia.healthy_plus.mine.UserPageActivity
import com.gartaLia.healthy_plus.ui.activity.EventDetailActivity
import com.gartaLia.healthy_plus.video.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Issue 13: a doctor's departments and registration, events, reviews, videos and posts. */
@RunWith(RobolectricTestRunner::class)
class DoctorTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own Host and its own
     * stub tables.
     */
    private val host = Host()

    @Before
    fun setUp() {
        // start has to come before signIn, because signIn stores the user in the stub and logs in
        // against the base URL that start points the app at.
        host.start()
        host.signIn()
    }

    @After
    fun tearDown() = host.stop()

    /**
     * The rows are copied into HashMaps, so the tables get mutable rows rather than the read-only
     * maps that mapOf returns.
     */
    private fun rows(table: String, vararg rows: Map<String, Any?>) = host.stub.table(table).addAll(rows.map { HashMap(it) })

    @Test
    fun registeringWithADoctorStoresTheAppointmentAndMyReserveListsItToVisit() {
        rows("doctorinfo", mapOf("doctorId" to "D1", "docName" to "王医生", "docPosition" to "主任医师", "hosId" to "H1", "hosName" to "市一院"))
        // The department's orgId is the number 7 here, while schedule and timeslot below key it as
        // the string "7". The saved appointment is expected to carry "7".
        rows("orgs", mapOf("userId" to "D1", "orgId" to 7, "orgName" to "产科"))
        rows("schedule", mapOf("doctorId" to "D1", "orgId" to "7", "scheduleDate" to "2031-03-02"))
        rows("timeslot", mapOf("doctorId" to "D1", "orgId" to "7", "date" to "2031-03-02", "scheduleTime" to "09:00-10:00"))

        // The "id" extra is the doctorId whose departments the screen lists.
        val select = host.launch(SelectDocDepartmentActivity::class.java, Intent().putExtra("id", "D1"))
        assertTrue(host.texts(select).containsAll(listOf("王医生", "主任医师", "产科")))
        host.clickItem(select, "rv", 0)
        val register = host.opened(select)!!
        // The header joins name with position, and hospital with department, using two spaces.
        assertTrue(host.texts(register).containsAll(listOf("王医生  主任医师", "市一院  产科", "2031-03-02")))
        // Booking before a date and time are picked must only show the toast; the check below
        // confirms that no appointment row is written.
        host.click(register, "btn")
        assertEquals("请选择就诊时间", ShadowToast.getTextOfLatestToast())
        assertTrue(host.stub.table("appointment").isEmpty())
        // Picks the only seeded date and then the only seeded slot.
        host.clickItem(register, "rv_date", 0)
        host.clickItem(register, "rv_time", 0)
        host.click(register, "btn")
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())
        assertTrue(register.isFinishing)
        val saved = host.stub.table("appointment").single()
        // Reads the saved row's fields in a fixed order, so the row can be compared with the
        // seeded doctor, hospital, department, date and slot.
        assertEquals(listOf("D1", "H1", "7", "2031-03-02", "09:00-10:00"), listOf("doctorId", "hosId", "orgId", "scheduleDate", "scheduleTime").map { saved[it] })

        val mine = host.launch(MyReserveActivity::class.java)
        val pager = host.view<ViewPager>(mine, "viewPager")
        // Switches the pager to page i and settles so that page's requests finish. It then reads
        // the texts of the fragment the adapter returns for that index.
        fun tab(i: Int): List<String> {
            pager.currentItem = i
            host.settle()
            return host.texts((pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(i).requireView())
        }
        // The new appointment appears on pages 0 and 1 with the date and time joined by a space.
        // Page 2 stays empty.
        assertEquals(listOf("王医生", "市一院  产科", "2031-03-02 09:00-10:00", "待就诊"), tab(0))
        assertEquals(listOf("王医生", "市一院  产科", "2031-03-02 09:00-10:00", "待就诊"), tab(1))
        assertEquals(emptyList<String>(), tab(2))
    }

    @Test
    fun aDoctorsEventsPageOnScrollAndTheDetailSignsUp() {
        (1..12).forEach {
            rows("educationactivity", mapOf("activityId" to "A$it", "activityName" to "讲座$it", "activityDesc" to "内容$it",
                "createdBy" to "D1", "createdName" to "王医生", "endTimeWhole" to "2031-01-01 10:00:00", "signUp" to 0, "address" to "礼堂"))
        }
        val list = host.launch(DocActivityListActivity::class.java, Intent().putExtra("id", "D1"))
        val rv = host.view<RecyclerView>(list, "rv")
        // The first load shows 10 items. Scrolling to the end loads the remaining 2 (12). A second
        // scroll adds nothing, because no further rows exist.
        assertEquals(10, rv.adapter!!.itemCount)
        rv.scrollBy(0, 100_000)
        host.settle()
        assertEquals(12, rv.adapter!!.itemCount)
        rv.scrollBy(0, 100_000)
        host.settle()
        assertEquals(12, rv.adapter!!.itemCount)

        // The list scrolls back to the top so that a view holder exists for position 0, which
        // clickItem needs.
        rv.scrollToPosition(0)
        host.settle()
        host.clickItem(list, "rv", 0)
        val detail = host.opened(list)!!
        assertTrue(host.texts(detail).containsAll(listOf("讲座1", "内容1", "礼堂", "我要参加")))
        host.click(detail, "btn")
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast())
        assertTrue(host.texts(detail).contains("已报名"))
        // Signing up sets signUp to 1 on the event's row in the stub.
        assertEquals(1, host.stub.table("educationactivity").first { it["activityId"] == "A1" }["signUp"])
        // A fresh detail screen for A1 must show the signed-up state, so that state comes from the
        // backend rather than from the first screen.
        val again = host.launch(detail.javaClass, Intent().putExtra("id", "A1"))
        assertTrue(host.texts(again).contains("已报名"))

        val doctorsView = host.launch(EventDetailActivity::class.java, Intent().putExtra("id", "A1"))
        assertTrue(host.texts(doctorsView).containsAll(listOf("讲座1", "内容1")))
    }

    @Test
    fun aReviewWrittenInEvaluateIsListedWithTheDoctorsReviews() {
        // A second comment for another doctor must not appear on D1's list.
        rows("hospitalcomments", mapOf("scommentId" to "C1", "forId" to "D1", "userName" to "小李", "context" to "很耐心", "likes" to 8))
        rows("hospitalcomments", mapOf("scommentId" to "C2", "forId" to "D2", "userName" to "小张", "context" to "别的医生", "likes" to 6))
        val comments = host.launch(DocCommentActivity::class.java, Intent().putExtra("id", "D1").putExtra("docImg", ""))
        assertTrue(host.texts(comments).containsAll(listOf("小李", "很耐心")))
        assertTrue(!host.texts(comments).contains("别的医生"))
        host.click(comments, "btn")
        val evaluate = host.opened(comments) as EvaluateActivity
        // Submitting with no text must only show the toast.
        host.click(evaluate, "btn")
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast())
        host.type(evaluate, "et", "看得很仔细")
        host.click(evaluate, "btn")
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast())
        assertTrue(evaluate.isFinishing)
        val added = host.stub.table("hospitalcomments").last()
        // likes and isHide are compared as strings. userName is the nickname that signIn
        // registered.
        assertEquals(listOf("D1", "看得很仔细", "10", "0", "Li"), listOf("forId", "context", "likes", "isHide", "userName").map { added[it] })
        val reopened = host.launch(DocCommentActivity::class.java, Intent().putExtra("id", "D1").putExtra("docImg", ""))
        assertTrue(host.texts(reopened).containsAll(listOf("很耐心", "看得很仔细")))
    }

    @Test
    fun aDoctorsVideosPlayAndTheirPageListsTheirRecipesAndExercises() {
        // V2 belongs to D2, so D1's list must leave it out.
        rows("revideos", mapOf("videoId" to "V1", "videoName" to "宫颈保健", "videoUrl" to "http://stub/v1.mp4", "createdBy" to "D1", "isAttention" to 1),
            mapOf("videoId" to "V2", "videoName" to "别的医生的视频", "createdBy" to "D2"))
        val videos = host.launch(DocVideoListActivity::class.java, Intent().putExtra("id", "D1"))
        assertTrue(host.texts(videos).contains("宫颈保健") && !host.texts(videos).contains("别的医生的视频"))
        host.clickItem(videos, "rv", 0)
        val play = host.opened(videos) as VideoPlayActivity
        // The player's data source holds the clicked row's videoUrl.
        assertEquals("http://stub/v1.mp4", host.view<cn.jzvd.JzvdStd>(play, "jz_video").jzDataSource.currentUrl)

        rows("user", mapOf("userId" to "D1", "nickName" to "王医生"))
        // D1 follows U9, giving a follow count of 1. U8 and U9 follow D1, giving a fan count of 2.
        // These are the counts checked on the page below.
        rows("attention", mapOf("userId" to "D1", "forId" to "U9"), mapOf("userId" to "U8", "forId" to "D1"), mapOf("userId" to "U9", "forId" to "D1"))
        rows("recipes", mapOf("foodId" to "R1", "foodName" to "低脂餐", "createdById" to "D1"), mapOf("foodId" to "R2", "foodName" to "别人的食谱", "createdById" to "D2"))
        rows("sport", mapOf("sportId" to "S1", "sportName" to "快走", "createdById" to "D1"))
        val page = host.launch(UserPageActivity::class.java, Intent().putExtra("id", "D1"))
        // The follow box starts unchecked because no row links the signed-in user to D1.
        assertTrue(host.texts(page).containsAll(listOf("王医生", "关注  1", "粉丝  2", "未关注", "低脂餐", "快走")))
        assertTrue(!host.texts(page).contains("别人的食谱"))
        host.click(page, "cb")
        assertTrue(host.texts(page).contains("已关注"))
        // A freshly launched page for D1 must show the follow, so it was stored in the stub.
        assertTrue(host.texts(host.launch(UserPageActivity::class.java, Intent().putExtra("id", "D1"))).contains("已关注"))
        // tv_all1 opens the full recipe list, and tv_all2 opens the full exercise list.
        host.click(page, "tv_all1")
        assertTrue(host.texts(host.opened(page)!!).contains("低脂餐"))
        host.click(page, "tv_all2")
        assertTrue(host.texts(host.opened(page)!!).contains("快走"))
    }
}
