/*
 * Checks shared formatting helpers and base-library widgets under Robolectric. It covers relative
 * and absolute time text from TimeUtil, number and date text from NumberUtils and DateUtils, and
 * how HHEmptyView, MyRadioGroup and QCheckBox respond to calls and clicks. Each test builds its
 * inputs from the current clock or from fresh views on the test application, so no state carries
 * from one test to another.
 */
package com.gartaLia.healthy_plus

import android.widget.LinearLayout
import android.widget.RadioButton
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.NumberUtils
import com.gartalia.baselibrary.utils.TimeUtil
import com.gartalia.baselibrary.widget.HHEmptyView
import com.gartalia.baselibrary.widget.MyRadioGroup
import com.gartalia.baselibrary.widget.QCheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BaseWidgetsTest {

    /**
     * A getter rather than a stored value, so each access fetches the application Robolectric set
     * up for the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun commentTimesReadAsHowLongAgoForAWeekThenAsDates() {
        val now = System.currentTimeMillis()
        val minute = 60_000L
        assertEquals("刚刚", TimeUtil.tikoktFormatTime(now - 30_000))
        assertEquals("5分钟前", TimeUtil.tikoktFormatTime(now - 5 * minute))
        // The extra millisecond makes the age strictly more than three hours (and more than six
        // days below), which keeps it off an exact boundary between units.
        assertEquals("3小时前", TimeUtil.tikoktFormatTime1(now - 3 * 60 * minute - 1))
        assertEquals("6天前", TimeUtil.tikoktFormatTime1(now - 6 * 24 * 60 * minute - 1))
        // A date a year back lies outside the relative range, so both formatters are expected to
        // fall back to absolute dates: the first with the date only, the second with the time of
        // day as well.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(lastYear), TimeUtil.tikoktFormatTime(lastYear))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(lastYear), TimeUtil.tikoktFormatTime1(lastYear))
    }

    @Test
    fun amountsAndTimesKeepAllTheirDigitsAndTheAfternoon() {
        val afternoon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 15); set(Calendar.MINUTE, 30) }.time
        // the time left until noon in two days
        val noon = Calendar.getInstance().apply { add(Calendar.DATE, 2); set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // Splits the remaining milliseconds into whole days, hours and minutes. For example,
        // 191,220,000 ms gives 191220000 / 86400000 = 2 days, 53 % 24 = 5 hours and 3187 % 60 = 7
        // minutes, or "2天5小时7分".
        fun left(now: Long) = (noon.timeInMillis - now).let { "${it / 86_400_000}天${it / 3_600_000 % 24}小时${it / 60_000 % 60}分" }
        val before = System.currentTimeMillis()
        val shown = listOf(NumberUtils.delPointSring(12345678.9), DateUtils.formatDate(afternoon),
            DateUtils.difference(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(noon.time)))
        // The clock may cross a minute boundary between before and the formatting call, so either
        // reading is accepted. If neither matches, the value from before is used and the assertion
        // reports the mismatch.
        val leftNow = listOf(before, System.currentTimeMillis()).map(::left).firstOrNull { it == shown[2] } ?: left(before)
        // 12345678.9 must lose its fraction rather than round up to 12345679, and 15:30 must stay
        // in 24-hour form after the month and day.
        assertEquals(listOf("12345678", SimpleDateFormat("MM月dd日").format(afternoon) + " 15:30", leftNow), shown)
    }

    @Test
    fun emptyViewShowsItsOwnTextAfterAFailure() {
        val empty = HHEmptyView(app)
        empty.failure()
        // After failure the view must show the network message. After nullData its text list must
        // be exactly the no-data line, so the failure text has to be replaced, not kept alongside.
        assertTrue(Host().texts(empty).contains("网络好像不太给力，请检查网络再试试"))
        empty.nullData()
        assertEquals(listOf("暂无相关数据"), Host().texts(empty))
    }

    @Test
    fun radioGroupKeepsOneNestedButtonCheckedAndTellsWhich() {
        val group = MyRadioGroup(app, null)
        // Ids 1 and 2 are set by hand so the ids the listener reports can be compared with a
        // literal list.
        val (wx, zfb) = listOf(1, 2).map { RadioButton(app).apply { id = it } }
        // Each button sits inside its own LinearLayout, so the group has to reach buttons nested
        // one level down, not only direct children.
        group.addView(LinearLayout(app).apply { addView(wx) })
        group.addView(LinearLayout(app).apply { addView(zfb) })
        val told = ArrayList<Int>()
        group.setOnCheckedChangeListener { _, checkedId -> told.add(checkedId) }
        wx.performClick()
        zfb.performClick()
        assertFalse(wx.isChecked)
        assertTrue(zfb.isChecked)
        // One callback per click, in click order, with the second click unchecking the first
        // button.
        assertEquals(listOf(1, 2), told)
    }

    @Test
    fun qCheckBoxKeepsTheStateTheDataGaveItWhenClicked() {
        // Starts checked, and the click must reach the listener without toggling the box off.
        val cb = QCheckBox(app).apply { isChecked = true }
        var clicked = false
        cb.setOnClickListener { clicked = true }
        cb.performClick()
        assertTrue(clicked && cb.isChecked)
    }
}
