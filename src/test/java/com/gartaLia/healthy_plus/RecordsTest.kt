/*
 * Exercises the daily record screen under Robolectric: adding and resizing meals, adding and
 * deleting exercise, weight and target, moving through the week strip, switching pregnancy status,
 * and the baby growth and baby weight screens. record() registers a user with a category and
 * archive A1, adds that archive row and opens RecordActivity. Tests then drive child screens and
 * feed their results back with returnResult, because Robolectric does not deliver activity results
 * by itself. Saved records are read back from host.stub tables, some holding JSON strings that are
 * parsed with Gson.
 */
package com.gartaLia.healthy_plus

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.gartaLia.healthy_plus.home.BabyGrowthActivity
import com.gartaLia.healthy_plus.home.RecordActivity
import com.gartaLia.healthy_plus.home.SportRecordFragment
import com.gartaLia.healthy_plus.login.activity.CompleteInfoActivity
import com.gartaLia.healthy_plus.record.AddFoodActivity
import com.gartaLia.healthy_plus.record.AddSportActivity
import com.gartaLia.healthy_plus.ui.activity.SportSuggestActivity
import com.gartalia.baselibrary.entity.DayInfo
import com.gartaLia.healthy_plus.ui.activity.SetBabyWeightActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** The daily records' jobs as a user does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {

    /**
     * Started and stopped around each test by start and stop.
     */
    private val host = Host()

    @Before
    fun start() {
        host.start()
    }

    @After
    fun stop() {
        host.stop()
    }

    /** The record screen of a user in [category] whose archive (A1) gives the pregnancy week and weight. */
    private fun record(category: String = "417"): RecordActivity {
        // Registers and signs in before the archive row is added; the user's archiveId A1 is what
        // ties the user to that row.
        host.register("13800000001", "abc12345", extra = mapOf("category" to category, "archiveId" to "A1"))
        host.signIn()
        // Week 20 day 3 gives the "孕20周3天" header, and weight 55.0 is the starting weight record.
        host.stub.table("archive").add(hashMapOf("archiveId" to "A1", "weight" to 55.0, "gweeks" to 20, "gweekday" to 3, "hospitalName" to "市一院"))
        return host.launch(RecordActivity::class.java)
    }

    /**
     * Root view of the first fragment in the record screen that is an instance of cls; it fails if
     * none is attached.
     */
    private fun fragmentView(record: RecordActivity, cls: Class<*>) = record.supportFragmentManager.fragments.first { cls.isInstance(it) }.requireView()

    /** Hands back the result [screen] set when it closed, as Android does. */
    private fun returnResult(record: Activity, screen: Activity) {
        // Passes the closed screen's own intent, result code and result intent back to record,
        // then settles.
        shadowOf(record).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        host.settle()
    }

    /**
     * Decor view of the dialog showing; host.dialog must not be null.
     */
    private fun dialogView(): View = host.dialog()!!.window!!.decorView

    @Test
    fun mealsAreAddedSavedReadBackAndAPortionChanged() {
        host.stub.table("foods").addAll(listOf(hashMapOf("foodId" to "1", "foodName" to "米饭", "calori" to 116.0),
            hashMapOf("foodId" to "2", "foodName" to "鸡蛋", "calori" to 144.0)))
        // Today's menu has calori 150 under key "2", which the early snack is expected to show as
        // its suggestion.
        host.stub.objects["oss/menu.json"] = """{"${LocalDate.now()}":{"2":[{"calori":"150"}]}}""".toByteArray()
        host.stub.table("prescription").add(hashMapOf("energy" to 1500.0, "recipeUrl" to host.base + "oss/menu.json"))
        val record = record()
        // Opens the add-food screen for a meal row and, for each pair, types the amount before
        // clicking that food.
        fun addFoods(meal: Int, vararg grams: Pair<Int, String>) {
            host.clickItem(record, "rv_meal", meal, "iv_add")
            val add = host.opened(record) as AddFoodActivity
            grams.forEach { (food, g) -> host.type(add, "et_amount", g); host.clickItem(add, "rv_food", food) }
            host.click(add, "tv_base_right")
        }
        // Breakfast gets 200 g of rice (232) and 50 g of egg (72), 304 in all. Lunch gets 100 g of
        // rice, 116, so the day total is 420.
        addFoods(0, 0 to "200", 1 to "50")
        addFoods(2, 0 to "100")
        host.click(record, "btn_submit")
        assertEquals("420", host.view<TextView>(record, "tv_cal").text.toString())
        assertTrue(host.texts(record).containsAll(listOf("早餐", "304千卡", "早加餐", "建议摄入150千卡", "午餐", "116千卡", "鸡蛋", "72.0千卡/50克")))

        // Lunch's rice resized to 150 g gives 116 × 1.5 = 174, and the total becomes 304 + 174 =
        // 478.
        host.clickItem(record, "rv_meal", 2, "iv_change")
        dialogView().findViewById<EditText>(R.id.et_amount).setText("150")
        dialogView().findViewById<RecyclerView>(R.id.rv_food).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.settle()
        host.click(record, "btn_submit")
        assertEquals("478", host.view<TextView>(record, "tv_cal").text.toString())
        assertTrue(host.texts(record).containsAll(listOf("174千卡", "174.0千卡/150克")))
    }

    @Test
    fun exerciseIsAddedSavedAndItsSuggestionOpens() {
        // Quick walking is rated 120 kcal per 30 minutes.
        host.stub.table("sports").add(hashMapOf("sportId" to "S1", "sportName" to "快走", "duration" to 30, "energy" to 120))
        host.stub.table("sportsuggest").add(hashMapOf("id" to "1"))
        val record = record()
        host.click(record, "rb2")
        val sport = fragmentView(record, SportRecordFragment::class.java)
        assertTrue(host.texts(sport).contains("今天还没有运动记录"))
        sport.findViewById<View>(R.id.tv_add_icon).performClick()
        val add = host.opened(record) as AddSportActivity
        // 45 minutes at 120 per 30 gives the 180 stored as energyCount.
        host.type(add, "et_duration", "45")
        host.clickItem(add, "rv_sport", 0)
        host.click(add, "tv_base_right")
        host.click(record, "btn_submit")
        // The usr row keeps the sport list as a JSON string; Gson reads numbers as doubles, hence
        // 180.0.
        assertEquals(listOf(180.0), host.stub.table("usr").flatMap { Gson().fromJson(it["sport"] as String, List::class.java) }.map { (it as Map<*, *>)["energyCount"] })
        assertTrue(host.texts(sport).containsAll(listOf("180千卡", "快走", "180.0千卡/45分钟")))
        sport.findViewById<View>(R.id.tv_suggest).performClick()
        host.settle()
        assertTrue(host.opened(record) is SportSuggestActivity)
        // a record long-pressed and deleted leaves the day's totals and its empty state
        sport.findViewById<RecyclerView>(R.id.rv_sport).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (host.dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Deleting the only record through the long-press dialog resets the total to 0 and brings
        // back the empty text.
        host.settle()
        assertEquals("0", sport.findViewById<TextView>(R.id.tv_cal).text.toString())
        assertTrue(host.texts(sport).contains("今天还没有运动记录") && !host.texts(sport).contains("快走"))
    }

    @Test
    fun weightTargetAndTrendShowTheRecordedValues() {
        val record = record()
        // Shows week and day from the archive, weight 55.0 and no trend entry for today.
        assertTrue(host.texts(record).containsAll(listOf("孕20周3天", "体重记录\n55.0kg", "数据趋势\n今日无记录")))
        host.click(record, "tv_weight")
        val measure = host.opened(record)!!
        host.type(measure, "et_weight", "56.5")
        host.click(measure, "btn_save")
        // Each child screen's result must be handed back before the next one opens, or its value
        // never reaches the record screen.
        returnResult(record, measure)
        host.click(record, "tv_target")
        val target = host.opened(record)!!
        host.type(target, "et_weight", "60")
        host.click(target, "btn_save")
        returnResult(record, target)
        assertTrue(host.texts(record).containsAll(listOf("体重记录\n56.5kg", "设置目标\n60kg")))
        host.click(record, "tv_data")
        assertTrue(host.texts(dialogView()).contains("${LocalDate.now()}  56.5kg"))
        val again = host.launch(RecordActivity::class.java)
        // A new record screen shows the trend as 1.5 kg high, which is 56.5 minus the archive's
        // 55.0.
        assertTrue(host.texts(again).contains("数据趋势\n偏高1.5kg"))
        // Item 40 of the outer strip is the current week, and its inner list marks today with a
        // visible circle.
        val week = host.view<RecyclerView>(again, "rv_date").findViewHolderForAdapterPosition(40)!!.itemView as RecyclerView
        @Suppress("UNCHECKED_CAST")
        val today = (week.adapter as BaseQuickAdapter<DayInfo, *>).data.indexOfFirst { it.date == again.currentDate }
        assertEquals(View.VISIBLE, week.findViewHolderForAdapterPosition(today)!!.itemView.findViewById<View>(R.id.tv_circle).visibility)
    }

    @Test
    fun theWeekStripShowsAnotherDaysRecordsOrTheEmptyState() {
        val record = record()
        host.click(record, "iv_up")
        assertEquals("上周", host.view<TextView>(record, "tv_title").text.toString())
        // After iv_up the title reads "上周" and the strip's item 39 is the previous week.
        val week = host.view<RecyclerView>(record, "rv_date").findViewHolderForAdapterPosition(39)!!.itemView as RecyclerView
        @Suppress("UNCHECKED_CAST")
        fun day(n: Int) = (week.adapter as BaseQuickAdapter<DayInfo, *>).getItem(n).date.let { String.format("%d-%02d-%02d", it.first, it.second, it.third) }
        // A dinner row, meal 5, with 300 kcal for day 2 of that week; day 3 has nothing and must
        // show 0.
        host.stub.table("umr").add(hashMapOf("dateStr" to day(2),
            "foods" to """[{"foods":[{"foodMeals":5,"foodName":"面条","key1":300.0,"amount":200}]}]"""))
        week.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        host.settle()
        assertEquals("300", host.view<TextView>(record, "tv_cal").text.toString())
        assertTrue(host.texts(record).containsAll(listOf("晚餐", "面条", "300千卡")))
        week.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        host.settle()
        assertEquals("0", host.view<TextView>(record, "tv_cal").text.toString())
        assertFalse(host.texts(record).contains("面条"))
        // the exercise hint of a day is against that day's target (its prescription's energy), also after another day showed
        host.stub.table("sportsuggest").add(hashMapOf("id" to "1"))
        // Day 3's target is 200 and day 2's is 100. Day 2's 150 kcal of exercise is over its own
        // 100, so the warning shows even though day 3 was shown first.
        host.stub.table("prescription1").addAll(listOf(hashMapOf("dateStr" to day(3), "energy" to 200), hashMapOf("dateStr" to day(2), "energy" to 100)))
        host.stub.table("usr").add(hashMapOf("dateStr" to day(2), "sport" to """[{"sportName":"跳绳","duration":15,"energyCount":150.0}]"""))
        host.click(record, "rb2")
        assertTrue(host.texts(fragmentView(record, SportRecordFragment::class.java)).contains("今天还没有运动记录"))
        week.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        host.settle()
        assertTrue(host.texts(fragmentView(record, SportRecordFragment::class.java)).contains("注意，超标了,请及时控制"))
        // back to this week, a day tapped there shows chosen and last week's day no longer does
        host.click(record, "iv_next")
        // After iv_next, item 40 is this week again; item 1 tapped there takes the main color.
        val thisWeek = host.view<RecyclerView>(record, "rv_date").findViewHolderForAdapterPosition(40)!!.itemView as RecyclerView
        thisWeek.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        host.settle()
        fun color(week: RecyclerView, n: Int) = week.findViewHolderForAdapterPosition(n)!!.itemView.findViewById<TextView>(R.id.tv_num).currentTextColor
        val chosen = record.resources.getColor(R.color.main_color, null)
        assertEquals(chosen, color(host.view<RecyclerView>(record, "rv_date").findViewHolderForAdapterPosition(40)!!.itemView as RecyclerView, 1))
        host.click(record, "iv_up")
        // Last week's day 2, tapped earlier, must no longer carry the chosen color.
        assertTrue(chosen != color(host.view<RecyclerView>(record, "rv_date").findViewHolderForAdapterPosition(39)!!.itemView as RecyclerView, 2))
    }

    @Test
    fun pregnancyStatusIsSwitchedThroughTheConfirmDialogAndCompleteInfo() {
        host.stub.table("symptoms").add(hashMapOf("symptomId" to 7, "symptomName" to "无不适"))
        val record = record("418")
        assertEquals("指标记录", host.view<TextView>(record, "tv_week_day").text.toString())
        host.click(record, "iv_change_status")
        // The status menu is a popup window rather than a dialog, so it is found among all window
        // roots as the last one holding tv_text1.
        val pop = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }.last { it.findViewById<View>(R.id.tv_text1) != null }
        assertEquals(listOf("开始备孕", "开始孕期"), host.texts(pop))
        pop.findViewById<View>(R.id.tv_text1).performClick()
        host.settle()
        assertTrue(host.texts(dialogView()).contains("切换至备孕状态？"))
        (host.dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        val info = host.opened(record) as CompleteInfoActivity
        // Fills the complete-info form; the first strength option and the only symptom are then
        // chosen.
        mapOf("et_name" to "李华", "et_id_card" to "11010519491231002X", "et_birthday" to "1995-03-01",
            "et_height" to "160", "et_weight" to "52").forEach { (id, text) -> host.type(info, id, text) }
        host.view<RadioGroup>(info, "rg_strength").check(host.view<RadioGroup>(info, "rg_strength").getChildAt(0).id)
        (host.view<RadioGroup>(info, "rg_symptom").getChildAt(0) as RadioButton).isChecked = true
        host.click(info, "btn_save")
        val saved = host.stub.table("archives").single()
        // The archive stores category 419, strengthId 16 and the symptom's id 7 as strings, and
        // the signed-in user's category follows.
        assertEquals(listOf("419", "李华", "16", "7"), listOf("category", "realName", "strengthId", "symptomId").map { saved[it] })
        assertEquals("419", App.currentUser.category)
        assertTrue(info.isFinishing)
        assertEquals("备孕记录", host.view<TextView>(host.launch(RecordActivity::class.java), "tv_week_day").text.toString())
    }

    @Test
    fun babyGrowthShowsTheDayGivenAndSetBabyWeightSavesHeightAndWeight() {
        host.signIn()
        // Growth rows for days 1, 99 and 100; weight is twice the day and height a tenth of it.
        listOf(1, 99, 100).forEach { day ->
            host.stub.table("babyweight").add(hashMapOf("days" to "$day", "context" to "第${day}天的宝宝", "mamaContext" to "第${day}天的妈妈", "weight" to day * 2.0, "height" to day / 10.0))
        }
        val growth = host.launch(BabyGrowthActivity::class.java, Intent().putExtra("days", 100))
        // Lets 300 ms of delayed main-looper work run before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        host.settle()
        // Day 100 gives 200.0 g and 10.0 cm, which tells it apart from days 1 and 99.
        assertTrue(host.texts(growth).containsAll(listOf("第100天的宝宝", "第100天的妈妈", "胎儿体重\n200.0g", "胎儿身长\n10.0cm")))

        val weight = host.launch(SetBabyWeightActivity::class.java, Intent().putExtra("days", 100).putExtra("archiveId", 5L))
        host.type(weight, "edit_height", "50")
        host.type(weight, "edit_weight", "3.5")
        host.click(weight, "tv_base_right")
        val saved = host.stub.table("babydata").single()
        // The babydata row stores height and weight as a JSON list with one map, which Gson reads
        // back as doubles.
        assertEquals(listOf(mapOf("bHeight" to 50.0, "bWeight" to 3.5)), Gson().fromJson(saved["map"] as String, List::class.java))
        // days comes from the extra 100 and key3 from archiveId 5, both stored as strings.
        assertEquals(listOf("100", "5"), listOf("days", "key3").map { saved[it] })
        assertTrue(weight.isFinishing)
    }
}
