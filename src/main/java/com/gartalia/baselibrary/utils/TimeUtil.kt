/*
 * Formats a past timestamp as a relative phrase when it is within seven days. Older timestamps
 * become a date whose pattern drops the year when it matches the current year.
 */
package com.gartalia.baselibrary.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 评论时间：刚刚、n分钟前、n小时前、n天前（7 天内），更早的显示日期（今年不写年份）
 */
object TimeUtil {

    /** 7 天外：MM-dd 或 yyyy-MM-dd */
    fun tikoktFormatTime(time: Long): String = ago(time) ?: date(time, "MM-dd", "yyyy-MM-dd")

    /** 7 天外带时刻：MM-dd HH:mm 或 yyyy-MM-dd HH:mm */
    fun tikoktFormatTime1(time: Long): String = ago(time) ?: date(time, "MM-dd HH:mm", "yyyy-MM-dd HH:mm")

    private fun ago(time: Long): String? {
        // Minutes come from integer division: 59 seconds gives 0, which shows 刚刚, and 150 minutes
        // gives 2小时前.
        val minutes = (System.currentTimeMillis() - time) / 60000
        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            minutes < 24 * 60 -> "${minutes / 60}小时前"
            minutes < 7 * 24 * 60 -> "${minutes / (24 * 60)}天前"
            else -> null
        }
    }

    private fun date(time: Long, thisYear: String, otherYear: String): String {
        val year = Calendar.getInstance().apply { timeInMillis = time }[Calendar.YEAR]
        val pattern = if (year == Calendar.getInstance()[Calendar.YEAR]) thisYear else otherYear
        // SimpleDateFormat uses the default locale and time zone.
        return SimpleDateFormat(pattern).format(Date(time))
    }
}
