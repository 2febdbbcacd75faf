/*
 * Shows fetal development for each of 294 pregnancy days as a strip of tabs, each labelled with
 * its week+day age and the calendar date counted from today. The intent's "days" extra marks
 * today. Tapping a tab, the arrow buttons or the delayed first selection records the zero-based
 * position in selecetid and asks HosViewModel to load that one-based day. Its LiveData result then
 * fills the mother and baby texts, weight, height and image.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.BabyGrowBean
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_babymom_layout.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BabyGrowthActivity : BaseActivity<HosViewModel, ViewDataBinding>(), TabLayout.OnTabSelectedListener {
    private var babyGrow = BabyGrowBean()
    private var currentTab: TabLayout.Tab? = null
    private var currentdays = 1
    private var selecetid = 0
    override fun layoutId(): Int {
        return R.layout.activity_babymom_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("胎儿发育")
        currentdays = intent.getIntExtra("days", 1)
        tabLayout.addOnTabSelectedListener(this)

        // One tab per day from 1 to 294. The date offset is day minus currentdays, so today gets
        // offset 0; with currentdays 10, the first tab shows the date nine days ago.
        val list = Array(294) { "" }
        list.forEachIndexed { index, _ ->
            list[index] = list[index] + (index + 1).toString()

            tabLayout.addTab(
                tabLayout.newTab().setText(
                    formatWeekAge(index + 1) + "\n" +
                            formatDateAfterDays(index + 1 - currentdays)
                )
            )

        }
        // Selection waits 200 ms after the tabs are added. It requires the "days" extra to lie in
        // 1..294, because getTabAt is force-unwrapped.
        tabLayout.postDelayed(object : Runnable {
            override fun run() {
                val tab1: TabLayout.Tab = tabLayout.getTabAt(currentdays - 1)!!
                tab1.select()
                selecetid = currentdays - 1
            }
        }, 200)

        img_left.setOnClickListener {
            // Stepping happens only inside 0..tabCount-1, so the delayed getTabAt always receives
            // an existing index.
            if (selecetid > 0) {
                selecetid --
                tabLayout.postDelayed(object : Runnable {
                    override fun run() {
                        val tab1: TabLayout.Tab = tabLayout.getTabAt(selecetid)!!
                        tab1.select()
                    }
                }, 200)
            }
        }

        img_right.setOnClickListener {
            if (selecetid < tabLayout.tabCount - 1) {
                selecetid ++
                tabLayout.postDelayed(object : Runnable {
                    override fun run() {
                        val tab1: TabLayout.Tab = tabLayout.getTabAt(selecetid)!!
                        tab1.select()
                    }
                }, 200)
            }
        }

        btn_edit.setOnClickListener {
            val bundle = Bundle()
            startActivity(AddBabyActivity::class.java, bundle)
        }
    }

    override fun initData() {
        // The first load uses the intent's day; later loads come from onTabSelected.
        viewModel.loadBabyGrow(currentdays)
        viewModel.babyGrowLiveData().observe(
            this,
            {
                babyGrow = it
                tv_content_mom.text = babyGrow.mamaContext
                tv_content_baby.text = babyGrow.context
                text_baby_weight.text = "胎儿体重\n" + babyGrow.weight + "g"
                text_baby_height.text = "胎儿身长\n" + babyGrow.height + "cm"
                ImageLoader.loadCommon(this,babyGrow.babyImg,img_baby)
            }
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Skips repeated callbacks for the tab already current, so the same day is not requested
        // twice; position plus 1 turns the index into a day number.
        if (currentTab != tab) {
            currentTab = tab
            // 处理选中事件
            selecetid=tab!!.position
            viewModel.loadBabyGrow(tab.position + 1)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Splits a day count into whole weeks and leftover days, e.g. 10 gives "1周+3天" and 14 gives
     * "2周".
     */
    fun formatWeekAge(Day: Int): String {
        val week = Day / 7
        val days = Day % 7
        return if (days == 0) "$week" + "周" else "$week" + "周+$days" + "天"
    }

    fun formatDateAfterDays(distanceDay: Int): String {
        val dft = SimpleDateFormat("MM月dd日")
        val beginDate = Date()
        val date = Calendar.getInstance()
        date.time = beginDate
        // Calendar is lenient by default, so an offset past the month's end rolls over, e.g. the
        // 30th plus 5 gives the 4th or 5th of the next month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay)
        var endDate: Date? = null
        try {
            endDate = dft.parse(dft.format(date.time))
            // the day itself: parsed without a year, February 29 would read March 1
            endDate = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Only month and day are shown, so dates in other years look the same.
        return dft.format(endDate)
    }
}
