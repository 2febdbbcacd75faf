package com.gartalia.baselibrary.entity

/**
 * 日历中的一天：日期（年, 月, 日）、星期几（文字与序号，0 为周日）、是否选中
 */
data class DayInfo(
    val date: Triple<Int, Int, Int>,
    val dayOfWeek: String,
    val d: Int,
    var isSelect: Boolean = false
)
