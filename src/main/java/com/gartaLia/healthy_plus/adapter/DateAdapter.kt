/*
 * Fills a BaseQuickAdapter with one MealDateBean per day counted from today, forward or backward
 * depending on sequence, and draws each as a cell with weekday, a short day label and a dot for
 * days listed in recordDays. A click either toggles one cell when isSelectMore is set, or keeps a
 * single checked cell, stores its date and reports it through DateChangeListener. Dates are Triple
 * values compared by equality.
 */
package com.gartaLia.healthy_plus.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.MealDateBean
import com.gartalia.baselibrary.utils.DateUtils

class DateAdapter(
    val sequence: Int = 0, val days: Int = 302,
    val recordDays: ArrayList<String> = ArrayList(),//记录过饮食的天
    isSelectMore: Boolean = false,
    val backgroundRes: Int = R.drawable.bg_button_shape3,
    val pointBackgroundRes: Int = R.drawable.circle_main_color,
) :
    BaseQuickAdapter<MealDateBean, BaseViewHolder>(R.layout.item_date) {

    /**
     * Starts as the current date; dates change only through a single-select click.
     */
    private var selectDate = DateUtils.getCurrentDate()

    private var dateChangeListener: DateChangeListener? = null

    interface DateChangeListener {
        fun onDateSelected(date: Triple<Int, Int, Int>)
    }

    init {
        val dates = arrayListOf<MealDateBean>()
        // A sequence of 0 lists coming days; any other value lists past days.
        if (sequence == 0) positiveSequence(dates) else reverseSequence(dates)
        setNewData(dates)
        notifyDataSetChanged()
        // The listener indexes the local dates list built here, so positions match the order the
        // sequence loops created.
        this.setOnItemClickListener { _, _, position ->
            if (isSelectMore) {
                dates[position].isCheck = !dates[position].isCheck
                notifyItemChanged(position)
            } else {
                // The previously checked cell is not tracked, so every flag is cleared and the
                // whole list is redrawn.
                for (it in dates) {
                    it.isCheck = false
                }
                dates[position].isCheck = true
                selectDate = dates[position].date
                dateChangeListener?.onDateSelected(selectDate)
                this.notifyDataSetChanged()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MealDateBean) {
        helper?.let { h ->
            item?.let { d ->
                h.setTextColor(
                    R.id.tv_week,
                    if (d.isCheck) Color.parseColor("#FFFFFF") else Color.parseColor("#7F7F7F")
                ).setTextColor(
                    R.id.tv_day,
                    if (d.isCheck) Color.parseColor("#FFFFFF") else Color.parseColor("#000000")
                ).setText(
                    R.id.tv_week, d.dayOfWeek
                ).setText(
                    R.id.tv_day, setDayStr(d.date)
                ).setBackgroundResource(
                    R.id.layout, if (d.isCheck) backgroundRes else R.color.white
                ).setBackgroundResource(
                    R.id.iv_point,
                    if (isRecord(d.date)) pointBackgroundRes else R.drawable.circle_gray
                )
            }
        }
    }

    /**
     * Days one or two away get a one-character relative label; others show month and day, so month
     * 3, day 7 gives "3.7".
     */
    private fun setDayStr(date: Triple<Int, Int, Int>): String {
        return when (date) {
            DateUtils.getFetureDate(1) -> "明"
            DateUtils.getFetureDate(2) -> "后"
            DateUtils.getPastDate(1) -> "昨"
            DateUtils.getPastDate(2) -> "前"
            else -> "${date.second}." + "${date.third}"
        }
    }

    // Compares the date as "yyyy-MM-dd" against the recorded days
    private fun isRecord(date: Triple<Int, Int, Int>): Boolean {
        // Month and day are zero-padded to match recordDays, so month 5, day 12 gives first-05-12.
        val dateStr =
            "${date.first}" + (if (date.second < 10) "-0" else "-") + "${date.second}" + (if (date.third >= 10) "-" else "-0") + "${date.third}"
        for (it in recordDays) {
            if (dateStr == it) {
                return true
            }
        }
        return false
    }

    private fun reverseSequence(dates: ArrayList<MealDateBean>) {
        // Offsets run from 1, so the default of 302 days yields 301 cells.
        for (i in 1 until days) {
            dates.add(MealDateBean(DateUtils.getPastDate(i), DateUtils.getPastWeekOfDate(i)))
        }
    }

    private fun positiveSequence(dates: ArrayList<MealDateBean>) {
        for (i in 1 until days) {
            dates.add(MealDateBean(DateUtils.getFetureDate(i), DateUtils.getFetureWeekOfDate(i)))
        }
    }

    fun setOnDateChangeListener(dateChangeListener: DateChangeListener) {
        this.dateChangeListener = dateChangeListener
    }

}
