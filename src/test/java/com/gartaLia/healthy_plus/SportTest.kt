package com.gartaLia.healthy_plus

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gartaLia.healthy_plus.home.SportLibraryFragment
import com.gartaLia.healthy_plus.knowledge.CreateSportActivity
import com.gartaLia.healthy_plus.knowledge.LookCommentActivity
import com.gartaLia.healthy_plus.knowledge.SportDetailActivity
import com.gartaLia.healthy_plus.ui.activity.PregnancyWeightActivity
import com.gartaLia.healthy_plus.ui.activity.SportActivity
import com.gartaLia.healthy_plus.ui.activity.SportPlanActivity
import com.gartaLia.healthy_plus.ui.activity.SportSuggestActivity
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.widget.XCRoundProgressBar
import com.stx.xhb.androidx.XBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The exercise screens' jobs as a user does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SportTest {

    private val host = Host()
    /**
     * A Triple of year, month and day. It is formatted into the dateStr strings that the
     * prescription and record tests need.
     */
    private val today = DateUtils.getCurrentDate()
    /**
     * This is a getter, so every use looks the table up again through host.stub instead of holding
     * a single reference.
     */
    private val sports get() = host.stub.table("sports")

    @Before
    fun start() {
        host.start()
        // This order makes sports[0] the exercise s1 and sports[1] the exercise s2.
        sports += listOf(sport("s1", "快走", "减脂"), sport("s2", "瑜伽", "塑形"))
    }

    @After
    fun stop() {
        host.stop()
    }

    /**
     * Duration 30 and energy 120 appear later on screen as "30分钟" and "120千卡".
     */
    private fun sport(id: String, name: String, target: String) = hashMapOf<String, Any?>("sportId" to id, "sportName" to name,
        "targetType" to target, "duration" to 30, "energy" to 120, "sportImg" to "", "sportStepsList" to listOf<Any>())

    private fun prescription(userId: String, recommend: String) = hashMapOf<String, Any?>(
        "userId" to userId, "dateStr" to "%d-%02d-%02d".format(today.first, today.second, today.third), "duration" to "30分钟",
        "frequency" to "每周5次", "sportsTime" to "餐后1小时", "pulse" to "120次/分", "recommend" to recommend, "key2" to "",
        "percentage" to """{"oxygen":50,"impedance":30,"heat":10,"stretch":5}"""
    )

    /** Clicks item [position] of a list that BRVAH shows in a dialog or strip not laid out here. */
    private fun pick(list: RecyclerView, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<Any, *>
        // The listener is called directly, without a view click. The !! throws if the adapter has
        // no item click listener set.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, position)
        host.settle()
    }

    @Test
    fun libraryListsTheExercisesNarrowsThemByTheChosenChipAndTheBannerOpensOne() {
        host.signIn()
        // Four label groups each hold 减脂 and 塑形. The child ids 10+n and 20+n differ between
        // groups; for n=1 they are 11 and 21.
        host.stub.table("label") += (1..4).map { n ->
            hashMapOf<String, Any?>("lableId" to n, "lableName" to "类$n", "sortField" to "f$n", "sysLableList" to listOf(
                mapOf("lableId" to 10 + n, "lableName" to "减脂", "sysLableList" to listOf<Any>()),
                mapOf("lableId" to 20 + n, "lableName" to "塑形", "sysLableList" to listOf<Any>())))
        }
        // The banner record recommends only s2, so the banner holds one page and that page opens
        // 瑜伽.
        host.stub.table("sportslistbanner") += hashMapOf<String, Any?>("userSportsRecommendList" to listOf(sports[1]))
        val screen = host.launch(SportActivity::class.java)
        assertTrue(host.texts(screen).containsAll(listOf("快走", "瑜伽")))
        // 运动功效 (tv_type2): choose 减脂 and confirm
        host.click(screen, "tv_type2")
        val dialog = host.dialog()!!
        // Row 0 of rv_type2 is 减脂. After confirming, only s1, whose target is 减脂, remains listed.
        pick(dialog.findViewById(R.id.rv_type2), 0)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        host.settle()
        assertTrue(host.texts(screen).contains("快走") && !host.texts(screen).contains("瑜伽"))
        // the banner shows the recommended exercise; a click opens it
        val banner = host.view<XBanner>(screen, "xbanner")
        assertEquals(1, banner.adapter!!.count)
        banner.getChildAt(0).performClick()
        val detail = host.opened(screen)!!
        assertTrue(detail is SportDetailActivity && host.texts(detail).contains("瑜伽"))
    }

    @Test
    fun libraryFragmentListsNarrowsByAChipOpensAnExerciseAndSearchesExercises() {
        host.signIn()
        // Each child's lableId is the hashCode of its name, so 减脂 carries the same id in all four
        // groups.
        host.stub.table("sportlable") += (1..4).map { hashMapOf<String, Any?>("lableName" to "类$it", "sysLableList" to
            listOf("减脂", "塑形").map { n -> mapOf("lableId" to n.hashCode(), "lableName" to n, "sortField" to "targetType", "lableNote" to n) }) }
        host.stub.table("hotsports") += sports[1]
        // A bare AppCompatActivity hosts the fragment. commitNow attaches the fragment before
        // settle runs.
        val screen = host.launch(AppCompatActivity::class.java) // no screen of the code holds SportLibraryFragment
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, SportLibraryFragment()).commitNow()
        host.settle()
        val shown = { id: String -> host.texts(host.view<View>(screen, id)) }
        // rv1 shows only the hot exercise s2 with its energy, while rv2 lists both exercises. The
        // filter drops the other texts in rv2.
        assertEquals(listOf("瑜伽", "120千卡") to listOf("快走", "瑜伽"), shown("rv1") to shown("rv2").filter { it in listOf("快走", "瑜伽") })
        host.click(screen, "tv_type2")
        // Half a second passes before the popup is read from the application's shadow.
        host.pass(500)
        val popup = shadowOf(host.app).latestPopupWindow.contentView
        pick(popup.findViewById(R.id.rv), 0)
        popup.findViewById<View>(R.id.tv_confirm).performClick()
        host.settle()
        assertEquals(listOf("快走"), shown("rv2").filter { it in listOf("快走", "瑜伽") })
        host.click(screen, "search_bar")
        // The search bar starts a screen with the int extra type set to 2. The default 0 makes a
        // missing extra fail the check.
        assertEquals(2, shadowOf(screen).nextStartedActivity.getIntExtra("type", 0))
        // After the narrowing, row 0 of rv2 is 快走.
        host.clickItem(screen, "rv2", 0)
        assertTrue(host.opened(screen).let { it is SportDetailActivity && host.texts(it).contains("快走") })
    }

    @Test
    fun detailTakesCommentsRepliesLikesAndCollectsButNoEmptyComment() {
        val user = host.signIn()
        val screen = host.launch(SportDetailActivity::class.java, Intent().putExtra("id", "s1"))
        assertTrue(host.texts(screen).containsAll(listOf("快走", "30分钟", "评论(0)")))
        // an empty comment is not sent (KeyMapDailog's own check)
        host.click(screen, "tv_comment")
        // The number of requests received before the empty post, used to prove that the post sent
        // nothing.
        val sent = host.stub.received.size
        screen.inputDialog!!.view!!.findViewById<View>(R.id.tv_post).performClick()
        host.settle()
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(sent, host.stub.received.size)
        // a comment typed in KeyMapDailog is added and listed
        screen.inputDialog!!.etContent!!.setText("坚持就是胜利")
        screen.inputDialog!!.view!!.findViewById<View>(R.id.tv_post).performClick()
        host.settle()
        val comment = host.stub.table("sportcomments").single()
        assertEquals(listOf("坚持就是胜利", "s1", "0", user.userId), listOf("context", "forId", "perentId", "createdBy").map { comment[it] })
        assertTrue(host.texts(screen).containsAll(listOf("评论(1)", "坚持就是胜利")))
        // a reply in LookCommentActivity shows under its comment
        val look = host.launch(LookCommentActivity::class.java, Intent().putExtra("id", "s1")
            .putExtra("commentId", comment["id"] as String).putExtra("type", LookCommentActivity.SPORT))
        host.click(look, "tv_comment")
        look.inputDialog!!.etContent!!.setText("一起加油")
        look.inputDialog!!.view!!.findViewById<View>(R.id.tv_post).performClick()
        host.settle()
        assertTrue(host.texts(look).containsAll(listOf("1条回复", "Li回复Li：一起加油")))
        val again = host.launch(SportDetailActivity::class.java, Intent().putExtra("id", "s1"))
        assertTrue(host.texts(again).contains("Li回复Li：一起加油"))
        // like the comment, collect the exercise: the stand-in keeps the state
        host.clickItem(again, "rv_comment", 0, "like_layout")
        assertEquals(listOf(1, 1), listOf(comment["likeStatus"], comment["likes"]))
        host.click(again, "iv_collect")
        // sports[0] is s1, the exercise this detail screen shows.
        assertEquals(listOf(1, 1), listOf(sports[0]["collectStatus"], sports[0]["collectsCount"]))
        assertTrue(host.view<CheckBox>(again, "iv_collect").isChecked)
    }

    @Test
    fun commentsAndRepliesWrittenInTheNoonHourShowTheirTime() {
        host.signIn()
        host.stub.table("sportcomments") += listOf(
            hashMapOf<String, Any?>("id" to "c1", "forId" to "s1", "perentId" to "0", "userName" to "王芳", "context" to "不错", "createdTime" to "2020-05-01 12:30:00"),
            hashMapOf<String, Any?>("id" to "c2", "forId" to "s1", "perentId" to "c1", "userName" to "Li", "context" to "同意", "createdTime" to "2020-05-01 12:45:00"))
        val detail = host.launch(SportDetailActivity::class.java, Intent().putExtra("id", "s1"))
        // The first argument is the failure message, which lists every text on screen. The
        // expected time drops the seconds of createdTime.
        assertTrue(host.texts(detail).toString(), host.texts(detail).contains("2020-05-01 12:30"))
        val look = host.launch(LookCommentActivity::class.java, Intent().putExtra("id", "s1")
            .putExtra("commentId", "c1").putExtra("type", LookCommentActivity.SPORT))
        assertTrue(host.texts(look).toString(), host.texts(look).containsAll(listOf("2020-05-01 12:30", "2020-05-01 12:45")))
    }

    @Test
    fun anExerciseCreatedIsStoredAndThenListedAndOpened() {
        host.signIn()
        val create = host.launch(CreateSportActivity::class.java)
        listOf("et_img" to "http://stub/c.png", "et_name" to "跳绳", "et_type" to "1", "et_strength" to "2", "et_target" to "1", "et_people" to "1",
            "et_duration" to "20", "et_met" to "8", "et_energy" to "200", "et_reminder" to "慢慢来").forEach { (id, text) -> host.type(create, id, text) }
        host.click(create, "tv_submit")
        assertTrue(create.isFinishing)
        assertTrue(host.texts(host.launch(SportActivity::class.java)).contains("跳绳"))
        // The created exercise is the last record in sports, so its sportId is read from
        // sports.last().
        val detail = host.launch(SportDetailActivity::class.java, Intent().putExtra("id", sports.last()["sportId"] as String))
        assertTrue(host.texts(detail).containsAll(listOf("跳绳", "20分钟")))
        // edited from its detail and submitted as it is: saved again with the labels and MET it was created with
        host.click(detail, "iv_edit")
        val edit = host.opened(detail)!!
        host.click(edit, "tv_submit")
        assertTrue(edit.isFinishing)
        // Submitting the edit screen unchanged keeps the type, strength, target, people and MET
        // values from creation.
        assertEquals(listOf("1", "2", "1", "1", "8.0"), listOf("sportType", "sportStrength", "targetType", "forPeople", "met").map { sports.last()[it] })
    }

    @Test
    fun theBasketHoldsTheExercisesStarredAndItsBadgeCountsThem() {
        host.signIn()
        host.clickItem(host.launch(SportActivity::class.java), "rv", 1, "check_star")
        val screen = host.launch(SportActivity::class.java)
        val star = { n: Int -> host.view<RecyclerView>(screen, "rv").findViewHolderForAdapterPosition(n)!!.itemView.findViewById<CheckBox>(R.id.check_star).isChecked }
        assertEquals(listOf(false, true, "1"), listOf(star(0), star(1), host.view<TextView>(screen, "tv_collect_num").text.toString()))
        host.click(screen, "tv_plan_more")
        assertTrue(host.texts(host.opened(screen)!!).containsAll(listOf("我的运动宝典 (1)", "瑜伽")))
        host.clickItem(screen, "rv", 1, "check_star")
        // Unstarring the same row removes the basket record.
        assertEquals(0, host.stub.table("sportbasket").size)
    }

    @Test
    fun planShowsEachDaysPlanAndAddingAnExerciseToADayStoresAndShowsIt() {
        host.signIn()
        // This date has no zero padding, for example 2020-5-1, unlike prescription's dateStr.
        val tomorrow = DateUtils.getFetureDate(1).let { "${it.first}-${it.second}-${it.third}" }
        host.stub.table("sportplan") += hashMapOf<String, Any?>("id" to "p1", "planDate" to tomorrow,
            "json" to """[{"sportId":"s2","duration":45,"energy":180}]""")
        val screen = host.launch(SportPlanActivity::class.java, Intent().putExtra("type", 0))
        // The screen opens on today and counts one future day with a plan. Tomorrow's plan is not
        // shown until that day is picked.
        assertTrue(host.texts(screen).contains("未来规划1天") && !host.texts(screen).contains("瑜伽45分钟"))
        // tomorrow on the date strip shows its plan
        pick(host.view(screen, "rv_date"), 0)
        assertTrue(host.texts(screen).contains("瑜伽45分钟"))
        // add 快走 for 20 minutes through the exercise list
        host.clickItem(screen, "rv_detail", 0, "add_food")
        val list = host.opened(screen)!!
        host.type(list, "et_duration", "20")
        // Row 0 is 快走. Picking it with 20 minutes stores a second plan for tomorrow and closes the
        // list.
        host.clickItem(list, "rv", 0)
        assertTrue(list.isFinishing)
        assertEquals(listOf(tomorrow, tomorrow), host.stub.table("sportplan").map { it["planDate"] })
        assertTrue(host.texts(screen).containsAll(listOf("瑜伽45分钟", "快走20分钟")))
    }

    @Test
    fun planSuggestsTheEnergyOfTheDaysPrescriptionAndNoneForADayWithout() {
        val user = host.signIn()
        // Seven entries, weeks 0 to 6, each with 300 kcal. The prescription's key2 names this
        // object.
        host.stub.objects["sayes-recommend-recipes/sport.json"] = (0..6).joinToString(",", "[", "]") { """{"week":$it,"kcal":300}""" }.toByteArray()
        host.stub.table("prescription1") += prescription(user.userId, "快走").also { it["key2"] = "sayes-recommend-recipes/sport.json" }
        val tomorrow = DateUtils.getFetureDate(1)
        // Plans for today and for tomorrow, each with s2 for 45 minutes and 180 kcal.
        host.stub.table("sportplan").addAll(listOf(today, tomorrow).map { day -> hashMapOf<String, Any?>("id" to "p$day", "planDate" to "${day.first}-${day.second}-${day.third}",
            "json" to """[{"sportId":"s2","duration":45,"energy":180}]""") })
        val screen = host.launch(SportPlanActivity::class.java, Intent().putExtra("type", 0))
        // Today's suggestion of 300 exceeds the planned 180, which gives "还不够喔".
        assertTrue(host.texts(screen).containsAll(listOf("瑜伽45分钟", "建议消耗：300.00千卡", "还不够喔")))
        pick(host.view(screen, "rv_date"), 0)
        // Tomorrow has no prescription, so the suggestion is 0 and the planned 180 is over it.
        assertTrue(host.texts(screen).containsAll(listOf("瑜伽45分钟", "建议消耗：0.00千卡", "注意，超标了")))
    }

    @Test
    fun daysRecordShowsWhatWasRecordedAndAnAddedExercise() {
        val user = host.signIn()
        host.stub.table("prescription1") += prescription(user.userId, "快走")
        // Only the month is padded here. The record holds one 跳绳 entry of 15 minutes and 150 kcal.
        host.stub.table("usr") += hashMapOf<String, Any?>("dateStr" to "${today.first}-%02d-${today.third}".format(today.second),
            "pageType" to "0", "sport" to """[{"sportName":"跳绳","duration":15,"energyCount":150.0}]""")
        val screen = host.launch(PregnancyWeightActivity::class.java)
        assertTrue(host.texts(screen).containsAll(listOf("快走", "150.00千卡")))
        host.clickItem(screen, "rv_sport", 0, "cb_unfold")
        assertTrue(host.texts(screen).containsAll(listOf("跳绳   x15分钟", "总消耗：150.00千卡")))
        host.clickItem(screen, "rv_sport", 0, "tv")
        // Row 1 is 瑜伽 (s2), with its 30 minutes and 120 kcal, so the total becomes 150 + 120 =
        // 270.
        host.clickItem(host.opened(screen)!!, "rv", 1)
        host.clickItem(screen, "rv_sport", 0, "cb_unfold")
        assertTrue(host.texts(screen).containsAll(listOf("跳绳   x15分钟", "瑜伽   x30分钟", "总消耗：270.00千卡")))
    }

    @Test
    fun prescriptionShowsTheUsersSuggestionForTheDay() {
        val user = host.signIn()
        // The other user's 游泳 prescription must not be the one shown.
        host.stub.table("prescription1").addAll(listOf(prescription(user.userId, "快走"), prescription("999", "游泳")))
        // today is passed as a Triple, which is Serializable.
        val screen = host.launch(SportSuggestActivity::class.java, Intent().putExtra("date", today))
        assertTrue(host.texts(screen).containsAll(listOf("运动建议", "30分钟", "每周5次", "餐后1小时", "120次/分", "快走")))
        assertEquals(listOf(50f, 30f, 15f), listOf("crb_aerobic_exercise", "crb_impedance_movement", "crb_other_sport")
            .map { host.view<XCRoundProgressBar>(screen, it).progress })
    }
}
