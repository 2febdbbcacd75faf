/*
 * Date helpers built on java.util.Calendar and SimpleDateFormat, all working in the device's
 * default time zone and clock. Dates move between functions as Triple(year, month, day) with a
 * 1-based month, while the string functions read or write "yyyy-MM-dd" or epoch-millisecond text.
 * getMonthDay and getLastSunday build lists of DayInfo by calling getWeekOfDate(Triple) for every
 * day, and getLastSunday also uses the getPastDate and getFetureDate overloads that take a base
 * date. No state is kept between calls, since every function creates its own Calendar or
 * formatter.
 */
package com.gartalia.baselibrary.utils

import android.annotation.SuppressLint
import com.gartalia.baselibrary.entity.DayInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {
    /**
     * 获取现在时间
     *
     * @return 返回短时间格式 月.日
     */
    fun getCurrentMonthDay(): String {
        // Month and day are not zero-padded, so 5 March gives "3.5".
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return "$month.$day"
    }

    /**
     * Calendar.MONTH is 0-based, hence the +1. getLastSunday compares this Triple by value to mark
     * today.
     */
    fun getCurrentDate(): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }


    fun getCurrentYearMonth(): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        return Pair(year, month)
    }

    /**
     * A DAY_OF_YEAR below 1 is normalised by the lenient Calendar into the previous year, so 3
     * January with past 5 gives 29 December of the year before. A negative past moves forward
     * instead.
     */
    fun getPastDate(past: Int): Triple<Int,  Int , Int> {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }

    /**
     * The base date's fields are set first, then DAY_OF_YEAR is read and shifted; the time of day
     * stays at now. Example: (2024, 3, 1) with past 1 gives day 61 − 1 = 60, which is (2024, 2,
     * 29).
     */
    fun getPastDate(past: Int,date: Triple<Int, Int, Int>): Triple<Int, Int, Int>{
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR,date.first)
        calendar.set(Calendar.MONTH,date.second - 1 )
        calendar.set(Calendar.DAY_OF_MONTH,date.third)
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }

    /**
     * Mirror of getPastDate(past): adds past days to today, rolling into the next year when
     * needed.
     */
    fun getFetureDate(past: Int): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }

    /**
     * Same steps as the two-argument getPastDate, but adding days.
     */
    fun getFetureDate(past: Int,date: Triple<Int, Int, Int>): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR,date.first)
        calendar.set(Calendar.MONTH,date.second - 1 )
        calendar.set(Calendar.DAY_OF_MONTH,date.third)
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }

    fun getPastWeekOfDate(past: Int): String? {
        val weekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")
        var w: Int
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDays, which starts
        // with Sunday.
        w = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) {
            w = 0
        }
        return weekDays[w]
    }

    fun getFetureWeekOfDate(past: Int): String? {
        val weekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")
        var w: Int
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past)
        w = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) {
            w = 0
        }
        return weekDays[w]
    }

    fun getWeekOfDate(): String? {
        val weekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")
        val cal = Calendar.getInstance()
        var w = cal[Calendar.DAY_OF_WEEK] - 1
        if (w < 0) {
            w = 0
        }
        return weekDays[w]
    }

    /**
     * set(year, month − 1, day) keeps the current time of day. The result is the "周" label
     * together with its index 0–6, where 0 is Sunday.
     */
    fun getWeekOfDate(date : Triple<Int, Int, Int>): Pair<String, Int> {
        val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        val cal = Calendar.getInstance()
        cal.set(date.first,date.second - 1,date.third)
        var w = cal[Calendar.DAY_OF_WEEK] - 1
        if (w < 0) {
            w = 0
        }
        return Pair(weekDays[w], w)
    }


    fun getCurrentYear(): Int = Calendar.getInstance()[Calendar.YEAR]

    fun getCurrentMonth(): Int = Calendar.getInstance()[Calendar.MONTH] + 1

    /**
     * 根据出生日期计算年龄
     * @param day
     * @return
     */
    @Throws(ParseException::class)
    fun getAgeByBirth(day: String): Int {
        val format1 = SimpleDateFormat("yyyy-MM-dd")
        var date: Date?
        date = format1.parse(day)
        val cal = Calendar.getInstance()
        if (cal.before(date)) { // 出生日期晚于当前时间，无法计算
            throw java.lang.IllegalArgumentException(
                    Unit.toString()
            )
        }
        // 当前时间
        val yearNow = cal.get(Calendar.YEAR)
        val monthNow = cal.get(Calendar.MONTH)
        val dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH)

        // 出生时间
        cal.time = date
        val yearBirth = cal.get(Calendar.YEAR)
        val monthBirth = cal.get(Calendar.MONTH)
        val dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH)

        // 计算整岁数
        var age = yearNow - yearBirth
        if(monthNow <= monthBirth){
            if(monthNow == monthBirth){
                if(dayOfMonthNow < dayOfMonthBirth)age--
            }else{
                age--
            }
        }

        return age
    }

    /**
     * 获取时间戳
     */
    fun getTime(string: String): Long {
        val df = SimpleDateFormat("yyyy-MM-dd")
        val date = df.parse(string)
        val cal = Calendar.getInstance()
        cal.time = date
        return cal.timeInMillis
    }

    /**
     * 当前时间戳
     */
    fun getCurrentDateStr(): String = System.currentTimeMillis().toString()


    /**
     * 判断是否为今天
     */
    fun isToday(day: String): Boolean {
        val df = SimpleDateFormat("yyyy-MM-dd")
        // This is a plain string comparison, so day must be zero-padded: "2024-5-1" never matches.
        return df.format(Date(System.currentTimeMillis())) == day
    }

    /**
     * 获取昨天
     */
    fun getCurrentDateStr1(): String {
        val df = SimpleDateFormat("yyyy-MM-dd")
        // 1000 * 60 * 60 * 24 = 86,400,000, which fits in an Int.
        return df.format(Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24))
    }

    /**
     * 获取当前日期
     */
    fun getCurrentDateStr2(): String {
        val df = SimpleDateFormat("yyyy-MM-dd")
        return df.format(Date(System.currentTimeMillis()))
    }

    /**
     * 获取当前时间
     */
    fun getCurrentTimeStr(): String {
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return df.format(Date(System.currentTimeMillis()))
    }


    /**
     * 时间戳转时间
     */
    @SuppressLint("SimpleDateFormat")
    fun getDateStr(createTime: String?): String {
        var b = ""
        try {
            val df = SimpleDateFormat("yyyy-MM-dd")
            val a = df.format(Date())

        val parseLong = createTime?.toLong()
            b = df.format(Date(parseLong!!))
            if (a == b) b = "今天"

        }catch (e: Exception){

            e.printStackTrace()
        }
            return b

    }

    /**
     * Parses a full timestamp and keeps only its date part. Unparseable or null input returns "".
     */
    fun formatDate(str: String?): String {
        var b = ""
        try {
            val df = SimpleDateFormat("yyyy-MM-dd")
            val a = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            b = df.format(a.parse(str))

        }catch (e: Exception){

            e.printStackTrace()
        }
        return b

    }

    fun formatDate(date: Date): String {
        var b = ""
        try {
            val df = SimpleDateFormat("MM月dd日 hh:mm")
            // applyPattern replaces the 12-hour hh with 24-hour HH, so 14:30 on 5 March prints as
            // "03月05日 14:30".
            df.applyPattern("MM月dd日 HH:mm")
            b = df.format(date)

        }catch (e: Exception){

            e.printStackTrace()
        }
        return b

    }

    /**
     * Builds a month grid: every day of the month, then days from the previous month prepended and
     * days from the next month appended as padding.
     */
    fun getMonthDay(year: Int,month: Int):ArrayList<DayInfo>{
        val a : Calendar = Calendar.getInstance()
        a.set(Calendar.YEAR, year)
        a.set(Calendar.MONTH, month-1)
        a.set(Calendar.DATE, 1)//把日期设置为当月第一天
        // roll wraps within the month without changing MONTH, so day 1 rolled back by 1 becomes
        // the month's last day.
        a.roll(Calendar.DATE, -1)//日期回滚一天，也就是最后一天

        val nowyear = a.get(Calendar.YEAR)
        val nowmonth = a.get(Calendar.MONTH) + 1

        val days = ArrayList<DayInfo>()

        for (d in 1..a.get(Calendar.DATE)){
            val date = Triple(nowyear,nowmonth,d)
            val weekDay = getWeekOfDate(date)
            days.add(DayInfo(date,weekDay.first,weekDay.second))
        }

        // After this, a holds the previous month's last day, which is where the prepended dates
        // count down from.
        a.add(Calendar.MONTH,-1)
        a.set(Calendar.DATE, 1)
        a.roll(Calendar.DATE, -1)

        val prenowyear = a.get(Calendar.YEAR)
        val prenowmonth = a.get(Calendar.MONTH) + 1

        // preLen is the .d of day 1's entry and nextLen is 6 minus the .d of the last day's entry.
        // The DayInfo entries were built with getWeekOfDate's index as their third argument.
        val preLen = days[0].d

        val nextLen = 6 - days[days.size-1].d

        // Each date is inserted at index 0 starting from the last day, so the order stays
        // ascending. With preLen 3 and a 31-day previous month, 31, 30 and 29 are inserted in that
        // order and end up as 29, 30, 31.
        for (ii in 0..(preLen-1)){
            val date = Triple(prenowyear,prenowmonth,a.get(Calendar.DATE)-ii)
            val weekDay = getWeekOfDate(date)
            days.add(0,DayInfo(date,weekDay.first,weekDay.second))
        }

        // A range of 1..nextLen is empty when nextLen is 0 or less. December pads with January of
        // the next year.
        for (jj in 1..nextLen){
            val yearIndex = if (nowmonth == 12){
                nowyear + 1
            }else{
                nowyear
            }

            val monthIndex = if (nowmonth == 12){
               1
            }else{
                nowmonth + 1
            }
            val date = Triple(yearIndex,monthIndex,jj)
            val weekDay = getWeekOfDate(date)
            days.add(DayInfo(date,weekDay.first,weekDay.second))
        }

        return days
    }

    fun getLastSunday():ArrayList<DayInfo>{
        val c: Calendar = Calendar.getInstance()

        val dayofweek = c.get(Calendar.DAY_OF_WEEK);
        // This moves back to the Sunday that starts the week: on a Wednesday (4) it moves back 3
        // days, and on a Sunday (1) it stays.
        c.add(Calendar.DAY_OF_WEEK, -dayofweek + 1);
        val year = c.get(Calendar.YEAR);
        val month = c.get(Calendar.MONTH) + 1;
        val day = c.get(Calendar.DATE);

        val days = ArrayList<DayInfo>()

        // 280 earlier days are inserted at the front, so the list stays ascending. The Sunday
        // itself and 279 later days follow, giving 560 entries (80 weeks) in total.
        for (i in 1..280){
            val date = getPastDate(i, Triple(year,month,day))
            val weekDay = getWeekOfDate(date)
            days.add(0, DayInfo(date,weekDay.first,weekDay.second))
        }

        val date = Triple(year,month,day)
        val weekDay = getWeekOfDate(date)
        if (date == getCurrentDate()){
            days.add(DayInfo(date,weekDay.first,weekDay.second,true))
        }else{
            days.add(DayInfo(date,weekDay.first,weekDay.second,false))
        }

        for (ii in 1..279){
            val date = getFetureDate(ii, Triple(year,month,day))
            val weekDay = getWeekOfDate(date)
            // The flag is true only for the entry equal to today's Triple. getCurrentDate is
            // called again on each pass.
            if (date == getCurrentDate()){
                days.add(DayInfo(date,weekDay.first,weekDay.second,true))
            }else{
                days.add(DayInfo(date,weekDay.first,weekDay.second))
            }
        }

        return days
    }

    fun countTwoDateWeeks(d: String): Pair<Long,Long>{
        val df = SimpleDateFormat("yyyy-MM-dd")
        val curD = Date().time
        val towD = df.parse(d).time
        // Integer division gives whole days, which are then split into weeks and the remainder.
        // For example, 17 days gives (2, 3). A future d gives negative values.
        val weekPeriod = (curD - towD) / (1000 * 60 * 60 * 24)
        val weeks = weekPeriod / 7
        val days = weekPeriod % 7
        return Pair(weeks, days)
    }

    fun difference(time: String): String{
        val df = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        df.applyPattern("yyyy-MM-dd HH:mm:ss")
        val date = df.parse(time).time
        val curDate = Date().time
        // This is the time remaining until a future "yyyy-MM-dd HH:mm:ss" moment. A moment now or
        // in the past gives "". Seconds are dropped: 90,061,000 ms gives 1 day, 25 − 24 = 1 hour
        // and 1501 − 1440 − 60 = 1 minute.
        val diffDate = date - curDate
        if (diffDate<=0)return ""
        val day = diffDate / (1000 * 60 * 60 * 24)
        val hour = (diffDate / (1000 * 60 * 60)) - (day * 24)
        val minute = (diffDate / (1000 * 60)) - (day * 24 * 60) - (hour * 60)
        return "${day}天${hour}小时${minute}分"
    }

    fun getDueDate(lastPeriod: String): String{
        val df = SimpleDateFormat("yyyy-MM-dd")
        val date = df.parse(lastPeriod).time
        // 40 weeks are 280 days. The Int product 24,192,000 becomes Long at * 1000L, giving
        // 24,192,000,000 ms, a value that would not fit in an Int.
        val dueDate = 40 * 7 * 24 * 60 * 60 * 1000L + date
        return SimpleDateFormat("yyyy-MM-dd").format(Date(dueDate))
    }

}
