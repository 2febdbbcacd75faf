package com.gartaLia.healthy_plus

import android.widget.LinearLayout
import android.widget.RadioButton
import com.gartalia.baselibrary.utils.TimeUtil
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

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun commentTimesReadAsHowLongAgoForAWeekThenAsDates() {
        val now = System.currentTimeMillis()
        val minute = 60_000L
        assertEquals("刚刚", TimeUtil.tikoktFormatTime(now - 30_000))
        assertEquals("5分钟前", TimeUtil.tikoktFormatTime(now - 5 * minute))
        assertEquals("3小时前", TimeUtil.tikoktFormatTime1(now - 3 * 60 * minute - 1))
        assertEquals("6天前", TimeUtil.tikoktFormatTime1(now - 6 * 24 * 60 * minute - 1))
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(lastYear), TimeUtil.tikoktFormatTime(lastYear))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(lastYear), TimeUtil.tikoktFormatTime1(lastYear))
    }

    @Test
    fun radioGroupKeepsOneNestedButtonCheckedAndTellsWhich() {
        val group = MyRadioGroup(app, null)
        val (wx, zfb) = listOf(1, 2).map { RadioButton(app).apply { id = it } }
        group.addView(LinearLayout(app).apply { addView(wx) })
        group.addView(LinearLayout(app).apply { addView(zfb) })
        val told = ArrayList<Int>()
        group.setOnCheckedChangeListener { _, checkedId -> told.add(checkedId) }
        wx.performClick()
        zfb.performClick()
        assertFalse(wx.isChecked)
        assertTrue(zfb.isChecked)
        assertEquals(listOf(1, 2), told)
    }

    @Test
    fun qCheckBoxKeepsTheStateTheDataGaveItWhenClicked() {
        val cb = QCheckBox(app).apply { isChecked = true }
        var clicked = false
        cb.setOnClickListener { clicked = true }
        cb.performClick()
        assertTrue(clicked && cb.isChecked)
    }
}
