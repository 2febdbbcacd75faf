/*
 * Shows a daily record screen where the user switches between a meal fragment and a sport
 * fragment, picks a day from a horizontally paged strip of weeks, and sees weight, target and
 * trend summaries. initView styles the header by App.currentUser.category, builds 80 seven-day
 * weeks and wires the outer week pager, whose pages each hold a seven-column day grid.
 * registerObserver asks the view models for the archive, target, trend, record days and curve
 * data, and each LiveData observer repaints one header label. Tapping a day updates selectDay and
 * the shared isSelect flags in weeks, then asks both fragments to reload. Launched sub-screens
 * report back through onActivityResult, keyed by the companion request codes.
 */
package com.gartaLia.healthy_plus.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.dialog.ChangeFoodDialogFragment
import com.gartaLia.healthy_plus.dialog.CurveDialogFragment
import com.gartaLia.healthy_plus.entity.ArchiveBean
import com.gartaLia.healthy_plus.login.activity.CompleteInfoActivity
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.record.MeasureWeightActivity
import com.gartaLia.healthy_plus.record.SetTargetWeightActivity
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.ViewModelFactory
import com.gartalia.baselibrary.entity.DayInfo
import com.gartalia.baselibrary.utils.CommonUtils
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.SpanUtils
import com.gartalia.baselibrary.utils.dip2px
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.BottomDialogView
import com.gartalia.baselibrary.widget.CustomPopupWindow
import com.gartalia.baselibrary.widget.MyRadioGroup
import com.gartaLia.healthy_plus.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_record.*

class RecordActivity : BaseActivity<HosViewModel, ViewDataBinding>() {


    // Created and shown first in initView, so it always exists; the submit and AI buttons cast
    // currentFragment to it when it is the visible one.
    private lateinit var mealFragment: MealFragment
    // Stays null until the sport radio button is first checked, which is why every other use of it
    // goes through a null-safe call.
    private var sportFragment: SportRecordFragment?=null
    // Reassigned on every initDateList call, so it holds the inner adapter of whichever week page
    // the outer adapter bound most recently.
    private lateinit var dateAdapter: BaseQuickAdapter<DayInfo,BaseViewHolder>
    // Filled once in initView with 80 lists of seven DayInfo; the outer pager pages over it and
    // day taps clear isSelect across all of it.
    private lateinit var weeks: ArrayList<ArrayList<DayInfo>>
    // Compared with each cell's date so that only the matching cell is labelled as today.
    val currentDate = DateUtils.getCurrentDate()
    // Set from the archive detail and from currentUser after a weight result; passed as a string
    // to the weight screen, so it is "0.0" if tapped before the archive arrives.
    private var weight = 0.0
    private var targetWeight = 0.0
    // Only filled for category "417", as weeks * 7 + days from the archive, and sent to the baby
    // growth screen as "days".
    private var nowdays = 0
    lateinit var currentFragment: Fragment
    // Starts at the current date and is overwritten by each day tap before the fragments are told
    // to reload.
    var selectDay = DateUtils.getCurrentDate()!!
    // Holds day strings received from the record-dates request; a cell gets its circle when its
    // formatted "first-MM-DD" text equals any entry here. Entries are appended and never cleared.
    private val recordDateList = ArrayList<String>()
    // Index into weeks of the page being shown; 40 is the starting page and the one
    // updateWeekTitle titles as the current week, 39 and 41 the weeks either side.
    private var weekNum = 40


    override fun layoutId(): Int = R.layout.activity_record

    // Request codes sent with startActivityForResult and matched again in onActivityResult;
    // SET_TARGET is also used for the baby screens, so their OK results land in the target branch.
    companion object{
        const val WEIGHT_CODE = 10086
        const val SET_TARGET = 10085
    }
    // Order matters here: switchFragment must run first so currentFragment is initialised before
    // any click can read it, and weeks must be filled before the pager adapter is created over it.
    override fun initView(savedInstanceState: Bundle?) {
        mealFragment = MealFragment()
        switchFragment(mealFragment)
        App.currentUser.let {
            // Each known category sets its own title, backgrounds and text colour; categories
            // "418" and "419" also hide the hand image and the baby prompt, and any other category
            // keeps the layout defaults.
            when (it.category) {
                "417" -> {
                    tv_week_day.text = "孕期记录"
                    tv_child.text = "点击记录宝宝"
                    iv_bg.setBackgroundResource(R.mipmap.bg_record)
                    iv_yf.setBackgroundResource(R.mipmap.icon_yf)
                    tv_data.setBackgroundResource(R.mipmap.icon_pp)
                    tv_weight.setBackgroundResource(R.mipmap.icon_pp)
                    tv_target.setBackgroundResource(R.mipmap.icon_pp)
                    tv_data.setTextColor(resources.getColor(R.color.pp_text1))
                    tv_weight.setTextColor(resources.getColor(R.color.pp_text1))
                    tv_target.setTextColor(resources.getColor(R.color.pp_text1))
                }
                "418" -> {
                    tv_week_day.text = "指标记录"
                    iv_bg.setBackgroundResource(R.mipmap.bg_record_blue)
                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_blue)
                    img_hand.toGone()
                    tv_child.toGone()
                    tv_data.setBackgroundResource(R.mipmap.icon_pp_blue)
                    tv_weight.setBackgroundResource(R.mipmap.icon_pp_blue)
                    tv_target.setBackgroundResource(R.mipmap.icon_pp_blue)
                    tv_data.setTextColor(resources.getColor(R.color.pp_text4))
                    tv_weight.setTextColor(resources.getColor(R.color.pp_text4))
                    tv_target.setTextColor(resources.getColor(R.color.pp_text4))
                }
                "419" -> {
                    tv_week_day.text = "备孕记录"
                    iv_bg.setBackgroundResource(R.mipmap.bg_record_pink)
                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_pink)
                    img_hand.toGone()
                    tv_child.toGone()
                    tv_data.setBackgroundResource(R.mipmap.icon_pp_pink)
                    tv_weight.setBackgroundResource(R.mipmap.icon_pp_pink)
                    tv_target.setBackgroundResource(R.mipmap.icon_pp_pink)
                    tv_data.setTextColor(resources.getColor(R.color.pp_text3))
                    tv_weight.setTextColor(resources.getColor(R.color.pp_text3))
                    tv_target.setTextColor(resources.getColor(R.color.pp_text3))
                }
                "420" -> {
                    tv_week_day.text = "产后记录"
                    iv_bg.setBackgroundResource(R.mipmap.bg_record_orange)
                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_orange)
                    tv_data.setBackgroundResource(R.mipmap.icon_pp_orange)
                    tv_weight.setBackgroundResource(R.mipmap.icon_pp_orange)
                    tv_target.setBackgroundResource(R.mipmap.icon_pp_orange)
                    tv_data.setTextColor(resources.getColor(R.color.pp_text2))
                    tv_weight.setTextColor(resources.getColor(R.color.pp_text2))
                    tv_target.setTextColor(resources.getColor(R.color.pp_text2))
                }
            }
        }

       //切换膳食运动的点击事件
        radioGroup.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener{
            // Besides swapping fragments, each branch moves the underline drawable to the checked
            // button, swaps the icon between its plain and "_s" variant for the user's category,
            // relabels the submit button and shows the AI entry only for meals.
            override fun onCheckedChanged(group: MyRadioGroup?, checkedId: Int) {
                when(checkedId){
                    R.id.rb1 ->{
                    // 当选中“膳食记录”时的操作
                        App.currentUser.let {
                            when (it.category) {
                                "417" -> {
                                    iv_yf.setBackgroundResource(R.mipmap.icon_yf)
                                }
                                "418" -> {
                                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_blue)
                                }
                                "419" -> {
                                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_pink)
                                }
                                "420" -> {
                                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_orange)
                                }
                            }
                        }
                    switchFragment(mealFragment)
                    rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.green_line) // 底部添加下划线
                    rb1.compoundDrawablePadding = dip2px(this@RecordActivity, 4)
                    rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0) // 底部取消下划线
                    btn_submit.text = "提交膳食记录"
                    tv_ai.toVisible()
                    }
                    R.id.rb2 ->{
                    // 当选中“运动记录”时的操作
                        App.currentUser.let {
                            when (it.category) {
                                "417" -> {
                                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_s)
                                }
                                "418" -> {
                                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_blue_s)
                                }
                                "419" -> {
                                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_pink_s)
                                }
                                "420" -> {
                                    iv_yf.setBackgroundResource(R.mipmap.icon_yf_orange_s)
                                }
                            }
                        }
                    // The sport fragment is built once on first use and then reused, so its state
                    // survives switching back and forth.
                    if(sportFragment == null){
                        sportFragment = SportRecordFragment()
                    }
                    switchFragment(sportFragment!!)
                    rb2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.green_line) // 底部添加下划线
                    rb2.compoundDrawablePadding = dip2px(this@RecordActivity, 4)
                    rb1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0) // 底部取消下划线
                    btn_submit.text = "提交运动记录"
                    tv_ai.toGone()
                    }
                }
            }
        })


        //计算周数
        val dates = DateUtils.getLastSunday()
        // Needs at least 560 dates from getLastSunday; week i takes dates[7i] to dates[7i + 6], so
        // week 2 is indexes 14 to 20.
        weeks = ArrayList<ArrayList<DayInfo>>()
        for (i in 0 until 80) {
            val week = ArrayList<DayInfo>()
            for (j in 0 until 7) {
                week.add(dates[i * 7 + j])
            }
            weeks.add(week)
        }


        //日期的选择
        rv_date.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Each outer item is one week page whose layout holds a nested RecyclerView; convert hands
        // that view and the week's seven days to initDateList.
        val dateWeekAdapter: BaseQuickAdapter<ArrayList<DayInfo>, BaseViewHolder> = object : BaseQuickAdapter<ArrayList<DayInfo>,BaseViewHolder>(R.layout.recycerview,weeks){
            override fun convert(holder: BaseViewHolder, item: ArrayList<DayInfo>) {
                val rvDate = holder.getView<RecyclerView>(R.id.rv)
                initDateList(rvDate,item)
            }

            override fun getItemCount(): Int {
                // The page count comes from dates.size / 7 with integer division, so 563 dates
                // give 80 pages and the last three dates are never shown.
                return dates.size / 7
            }

        }
        // Snapping makes every fling settle on a whole week page, which the scroll listener relies
        // on when it reads the first visible position.
        PagerSnapHelper().attachToRecyclerView(rv_date)
        rv_date.adapter = dateWeekAdapter
        // Opens the strip on page 40, matching the initial weekNum.
        rv_date.scrollToPosition(weekNum)
        rv_date.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //滑动停止后同步当前周
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling is idle, the first visible item is the snapped week, so its
                    // position becomes weekNum and the title follows; -1 means no item is laid out
                    // yet and is ignored.
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val position = manager.findFirstVisibleItemPosition()
                    if (position >= 0) {
                        weekNum = position
                        updateWeekTitle()
                    }
                }
            }
        })


    }

    // Builds the seven-column grid for one week page; it runs on every bind, so a fresh inner
    // adapter and click listener are attached each time a page is shown.
    private fun initDateList(rv: RecyclerView,datas:ArrayList<DayInfo>){
        rv.layoutManager = GridLayoutManager(this,7)
        dateAdapter = object :BaseQuickAdapter<DayInfo,BaseViewHolder>(R.layout.item_date,datas) {
            override fun convert(holder: BaseViewHolder, item: DayInfo) {
                // Today's cell shows "今天" instead of its month-day text, which is unpadded, e.g.
                // "3-5".
                val todayString = item.date == currentDate
                //当天有记录
                var isToady  = false
                // Builds the zero-padded form of this cell's date and compares it with every
                // record entry, e.g. first 7, second 3, third 5 gives "7-03-05"; the loop does not
                // stop at the first match.
                recordDateList.forEach {
                    val data = "${item.date.first}${
                        if(item.date.second <10){
                            "-0${item.date.second}"
                        }else{
                            "-${item.date.second}"
                        }
                    }${
                        if(item.date.third <10){
                            "-0${item.date.third}"
                        }else{
                            "-${item.date.third}"
                        }
                    }"
                    if(it==data)
                        isToady=true
                }
                // setGone takes true to hide, so v_today and the line are always hidden and
                // tv_circle is hidden unless the day has a record; selected cells use the main
                // colour, others gray.
                holder.setGone(R.id.v_today,true)
                    .setGone(com.king.zxing.R.id.line,true)
                    .setGone(R.id.tv_circle, !isToady)
                    .setText(R.id.tv_which, item.dayOfWeek)
                    .setText(R.id.tv_num,if (todayString) "今天" else "${item.date.second}-${item.date.third}")
                    .setTextColorRes(R.id.tv_which, if(item.isSelect) R.color.main_color else R.color.gray3)
                    .setTextColorRes(R.id.tv_num, if (item.isSelect) R.color.main_color else R.color.gray3)
            }
        }
        rv.adapter = dateAdapter
        // The tapped DayInfo belongs to the shared weeks lists, so flipping its isSelect is seen
        // by every later bind.
        dateAdapter.setOnItemClickListener { adapter, view, position ->
            val dayInfo = adapter.getItem(position) as DayInfo
            selectDay = dayInfo.date
            // Clearing every day in every week, not just this page, keeps exactly one day selected
            // across the whole strip.
            for (days in weeks){
                for (d in days){
                    d.isSelect=false
                }
            }
            dayInfo.isSelect = true
            dateAdapter.notifyDataSetChanged()
            // dateAdapter is the week page bound last: redraw every week, the tapped one and the one selected before
            rv_date.adapter?.notifyDataSetChanged()
            // selectDay already holds the tapped date when the fragments reload; the sport
            // fragment is skipped while it has never been created.
            mealFragment.loadData()
            sportFragment?.loadDayData()
        }

    }




    override fun initData() {

    }

    // Wires the header and footer buttons; most launch sub-screens whose results come back through
    // onActivityResult.
    override fun initOnClickListener() {
        super.initOnClickListener()


        //点击上一周
        iv_up.setOnClickListener {
            // Stepping stops at page 0 and page 78, and updateWeekTitle scrolls the pager to the
            // new index.
            if(weekNum>0){
                weekNum--
                updateWeekTitle()
            }
        }
        //点击下一周
        iv_next.setOnClickListener {
            if(weekNum<78){
                weekNum++
                updateWeekTitle()
            }
        }

        //修改的点击事件
        iv_change_status.setOnClickListener {
            App.currentUser.let {
                showCategoryPopup()
            }
        }


        //设置目标的点击事件
        tv_target.setOnClickListener {
            // No extras are sent; the returned "data" extra becomes the new target label.
            startActivityForResult(SetTargetWeightActivity::class.java,null, SET_TARGET)
        }
        //体重记录的点击事件
        tv_weight.setOnClickListener {
            // Hands over the current weight as text under the "data" key.
            val bundle = Bundle()
            bundle.putString("data", weight.toString())
            startActivityForResult(MeasureWeightActivity::class.java,bundle, WEIGHT_CODE)
        }
        //育儿的点击事件
        iv_yf.setOnClickListener {
            App.currentUser.let {
                when (it.category) {
                    "417" -> {
                        // For category "417" the growth screen gets nowdays; category "420" opens
                        // the add-baby screen instead, and other categories do nothing.
                        val bundle = Bundle()
                        bundle.putInt("days", nowdays)
                        startActivityForResult(BabyGrowthActivity::class.java, bundle, SET_TARGET)
                    }
                    "420" -> startActivityForResult(AddBabyActivity::class.java, null, SET_TARGET)
                }
            }
        }
        //数据趋势的点击事件
        tv_data.setOnClickListener {
            // Only starts the request; the getCurveData observer in registerObserver shows the
            // chart dialog when the data arrives.
            viewModel.getCurve()
        }


        //提交记录的点击事件
        btn_submit.setOnClickListener {
            // Dispatches to whichever fragment is visible: meals are saved, and the sport fragment
            // has loadRecords called.
            if (currentFragment is MealFragment){
                (currentFragment as MealFragment).saveMeals()
            }
            if (currentFragment is SportRecordFragment){
                (currentFragment as SportRecordFragment).loadRecords()
            }
        }

        //AI的点击事件
        tv_ai.setOnClickListener {
            (currentFragment as MealFragment).openTrophicAnalysis()
        }

    }
    // 弹出PopupWindow
    private fun showCategoryPopup() {
        // The popup is taller for categories "417" and "418", which keep both rows; "419" and
        // "420" hide the first row and its divider, leaving only the second option.
        val category = App.currentUser.category
        val pop = CustomPopupWindow.Builder(this)
            .setContentView(R.layout.pop_record)
            .setwidth(WindowManager.LayoutParams.WRAP_CONTENT).setheight(
                if (category == "417" || category == "418")
                    dip2px(this, 70) else dip2px(this, 50)
            ).build()

        val line = pop.contentView.findViewById<TextView>(com.king.zxing.R.id.line)
        val text1 = pop.contentView.findViewById<TextView>(R.id.tv_text1)
        val text2 = pop.contentView.findViewById<TextView>(R.id.tv_text2)
        // For "418" both rows are relabelled; for "417" they keep the texts from the layout.
        when(category){
            "418" ->{
                text1.text = "开始备孕"
                text2.text = "开始孕期"
            }
            "419","420" ->{
                line.toGone()
                text1.toGone()
            }
        }


        // For "417" the first row opens the custom status dialog; for "418" it asks for
        // confirmation and then opens CompleteInfoActivity with type "419" and an empty id. The
        // popup is dismissed after either.
        text1.setOnClickListener {
            when(category){
                "417" -> showChangeStatusDialog()//放在产后状态弹窗了
                "418" -> {
                    DialogUtils.getSystemInstance(this@RecordActivity, "", "切换至备孕状态？", "确定", "取消", DialogInterface.OnClickListener { _, _ ->
                        val archiveBean = ArchiveBean(category = "419")
                        val bundle = Bundle()
                        bundle.putString("type", archiveBean.category)
                        bundle.putString("id","")
                        startActivity(CompleteInfoActivity::class.java, bundle)
                    }, null)
                        .show()
                }

            }
            pop.dismiss()
        }
        // In every category the second row confirms and then opens CompleteInfoActivity with type
        // "417" and an empty id.
        text2.setOnClickListener {
            when(category){
                "417" -> DialogUtils.getSystemInstance(this@RecordActivity, "", "切换至孕期状态？", "确定", "取消", DialogInterface.OnClickListener { _, _ ->
                    val archiveBean = ArchiveBean(category = "417")
                    val bundle = Bundle()
                    bundle.putString("type", archiveBean.category)
                    bundle.putString("id","")
                    startActivity(CompleteInfoActivity::class.java, bundle)
                }, null)
                    .show()
                "418" -> DialogUtils.getSystemInstance(this@RecordActivity, "", "切换至孕期状态？", "确定", "取消", DialogInterface.OnClickListener { _, _ ->
                    val archiveBean = ArchiveBean(category = "417")
                    val bundle = Bundle()
                    bundle.putString("type", archiveBean.category)
                    bundle.putString("id","")
                    startActivity(CompleteInfoActivity::class.java, bundle)
                }, null)
                    .show()
                "419","420" ->{
                    DialogUtils.getSystemInstance(this@RecordActivity, "", "切换至孕期状态？", "确定", "取消", DialogInterface.OnClickListener { _, _ ->
                        val archiveBean = ArchiveBean(category = "417")
                        val bundle = Bundle()
                        bundle.putString("type", archiveBean.category)
                        bundle.putString("id","")
                        startActivity(CompleteInfoActivity::class.java, bundle)
                    }, null)
                        .show()
                }
            }
        }
        // The popup is shifted left by 60dp for "418" and 79dp otherwise, and 14dp upward,
        // relative to the status icon.
        pop.showAsDropDown(iv_change_status, -dip2px(this, if (category == "418") 60 else 79), -dip2px(this, 14
        ),Gravity.BOTTOM)
    }

    // The sure button closes this dialog before the confirmation appears, and confirming opens
    // CompleteInfoActivity with type "420"; the close icon and cancel text just dismiss.
    private fun showChangeStatusDialog() {
        val contentView = layoutInflater.inflate(R.layout.dialog_changestatus, null)
        val dialog = BottomDialogView(this, contentView, Gravity.CENTER)
        contentView.findViewById<Button>(R.id.btn_sure).setOnClickListener {
            dialog.dismiss()
            DialogUtils.getSystemInstance(this@RecordActivity, "", "切换至产后状态？", "确定", "取消", DialogInterface.OnClickListener { _, _ ->
                val archiveBean = ArchiveBean(category = "420")
                val bundle = Bundle()
                bundle.putString("type", archiveBean.category)
                bundle.putString("id","")
                startActivity(CompleteInfoActivity::class.java, bundle)
            }, null)
                .show()
        }
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        contentView.findViewById<TextView>(R.id.txt_cancel_del).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }



    // Pages 39, 40 and 41 get fixed relative titles; any other page is titled from its fourth day
    // (index 3) as first-second, e.g. 7-3.
    private fun updateWeekTitle(){
        rv_date.scrollToPosition(weekNum)
        when(weekNum){
            39 -> tv_title.text = "上周"
            40 -> tv_title.text = "本周"
            41 -> tv_title.text = "下周"
            else -> {
                val temp = weeks[weekNum][3]
                tv_title.text = "${temp.date.first}-${temp.date.second}"
            }
        }
    }

    // currentFragment is assigned before the transaction so the isAdded check and the branch below
    // test the fragment being shown. Adding is skipped once added, since adding the same fragment
    // again throws; both fragments then stay attached and are only hidden or shown, keeping their
    // state. commit runs asynchronously.
    private fun switchFragment(fragment: Fragment) {

        currentFragment = fragment
        val transaction = supportFragmentManager.beginTransaction()
        if (!currentFragment.isAdded) {
            transaction.add(R.id.fragment_container, fragment)
        }

        if (currentFragment is MealFragment) {
            sportFragment?.let { transaction.hide(it) }
            transaction.show(mealFragment)

        } else {
            transaction.hide(mealFragment)
            sportFragment?.let { transaction.show(it)}
        }
        //保存事物
        transaction.commit()

    }

    // Sets up a second view model for the archive, then requests and observes the host view
    // model's target, trend, record-day and curve data; each observer only repaints its own label
    // or dialog.
    override fun registerObserver() {
        super.registerObserver()

        // The user view model is tied to this activity's lifecycle and to the base class's shared
        // loading and error handling before its request is sent.
        val userViewModel = ViewModelProvider(this, ViewModelFactory()).get(UserViewModel::class.java)
        lifecycle.addObserver(userViewModel)
        registorDefUIChange(userViewModel)

        userViewModel.getArchiveDetail(App.currentUser.archiveId)
        // A null archive is ignored. An empty hospitalName hides the submit button, and each
        // category colours the weight label differently.
        userViewModel.archiveDetail.observe(this, Observer { it ?: return@Observer
            weight = it.weight
            val weeks = it.gweeks
            val weeksday = it.gweekday
            if (it.hospitalName == ""){
                btn_submit.toGone()
            }

            App.currentUser.let {
                when (it.category) {
                    "417" -> {
                        tv_week_day.text = "孕${weeks}周${weeksday}天"
                        // Example: gweeks 12 and gweekday 3 give nowdays 87 and the title
                        // "孕12周3天".
                        nowdays = (weeks * 7 + weeksday)
                        // The colour range 0 to 4 matches the four-character label before the
                        // newline, leaving the weight value uncoloured.
                        SpanUtils(tv_weight, "体重记录\n" + weight + "kg")
                            .foregroundColor(Color.parseColor("#069FA5"),0,4)
                            .show()
                    }
                    "418" -> {
                        SpanUtils(tv_weight, "体重记录\n" + weight + "kg")
                            .foregroundColor(Color.parseColor("#069FA5"),0,4)
                            .show()
                    }
                    "419" -> {
                        SpanUtils(tv_weight, "体重记录\n" + weight + "kg")
                            .foregroundColor(Color.parseColor("#C57BD5"),0,4)
                            .show()
                    }
                    "420" -> {
                        SpanUtils(tv_weight, "体重记录\n" + weight + "kg")
                            .foregroundColor(Color.parseColor("#EA7D12"),0,4)
                            .show()
                    }
                }
            }


        })


        // The contrast response carries the target weight, repainted per category in the same
        // colours as the weight label.
        viewModel.getContrast()
        (viewModel as HosViewModel).getContrastData().observe(this, Observer {
            targetWeight = it.targetWeight


            App.currentUser.let {
                when (it.category) {
                    "417" -> {
                        SpanUtils(tv_target, "设置目标\n" + targetWeight + "kg").foregroundColor(Color.parseColor("#069FA5"),0,4).show()
                    }
                    "418" -> SpanUtils(tv_target, "设置目标\n" + targetWeight + "kg").foregroundColor(Color.parseColor("#069FA5"),0,4).show()
                    "419" -> {
                        SpanUtils(tv_target, "设置目标\n" + targetWeight + "kg")
                            .foregroundColor(Color.parseColor("#C57BD5"), 0, 4)
                            .show()
                    }
                    "420" -> SpanUtils(tv_target, "设置目标\n" + targetWeight + "kg")
                        .foregroundColor(Color.parseColor("#EA7D12"), 0, 4)
                        .show()
                }
            }


        })


        //数据趋势的接口
        (viewModel as HosViewModel).getWeightTrend(selectDay)
        (viewModel as HosViewModel).getWeightTrendData().observe(this, Observer {
            // The trend arrives as text: "null" means no record for the day; a leading minus is
            // shown as low, the exact string "0" as normal and anything else as high. So "-1.5"
            // shows "偏低-1.5kg", while "0.0" falls to the high branch.
            if (it == "null"){
                App.currentUser.let { user ->
                    when(user.category){
                        "417" -> {
                            SpanUtils(tv_data, "数据趋势\n今日无记录")
                                .foregroundColor(Color.parseColor("#069FA5"),4)
                                .show()
                        }
                        "418" -> {
                            SpanUtils(tv_data, "数据趋势\n今日无记录")
                                .foregroundColor(Color.parseColor("#069FA5"),4)
                                .show()
                        }
                        "419" -> {
                            SpanUtils(tv_data, "数据趋势\n今日无记录")
                                .foregroundColor(Color.parseColor("#C57BD5"),4)
                                .show()
                        }
                        "420" -> {
                            SpanUtils(tv_data, "数据趋势\n今日无记录")
                                .foregroundColor(Color.parseColor("#EA7D12"),4)
                                .show()
                        }
                    }
                }
            }else{
                if (it.startsWith("-")) {
                    SpanUtils(tv_data, "数据趋势\n偏低${it}kg")
                        .foregroundColor(Color.parseColor("#E0B4F0"),4)
                        .show()
                } else if (it == "0") {
                    SpanUtils(tv_data, "数据趋势\n正常")
                        .foregroundColor(Color.parseColor("#99B8F0"),4)
                        .show()
                } else {
                    SpanUtils(tv_data, "数据趋势\n偏高${it}kg")
                        .foregroundColor(Color.parseColor("#F9AB10"),4)
                        .show()
                }
            }

        })

        //状态数据的接口
        viewModel.getRecordDates()
        (viewModel as HosViewModel).getRecordDatesData().observe(this, Observer {
            // New record days are appended, and the outer adapter is redrawn so every visible week
            // recomputes its circles.
            recordDateList.addAll(it)
            rv_date.adapter?.notifyDataSetChanged()
        })
        //曲线图的接口
        (viewModel as HosViewModel).getCurveData().observe(this,Observer{
            //展示
            var conDialog = CurveDialogFragment()
            // The curve data is passed to the dialog as the "bean" parcelable, and the dialog is
            // shown under the tag "0".
            var bundle = Bundle()
            conDialog.arguments = bundle
            bundle.putParcelable("bean", it)
            conDialog.show(supportFragmentManager,"0")
        })

    }


    //展示修改食物的弹窗
    fun showChangeFoodDialog(caroli: String) {
        // Opens the food change dialog with the given calorie text under the "caroli" key, using
        // the tag "1".
        var conDialog = ChangeFoodDialogFragment()
         var bundle = Bundle()
         bundle.putString("caroli",caroli)
         conDialog.arguments =bundle
         conDialog.show(supportFragmentManager,"1")
    }


    // Only RESULT_OK results are handled, and requests with other codes are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                10001 ->{
                    finish()
                }
                SET_TARGET ->{
                    // The returned "data" extra is joined into the label; if the intent or extra
                    // is null the label reads "nullkg". The colour is the same for every category
                    // here.
                    SpanUtils(tv_target, "设置目标\n"+data?.getStringExtra("data")+"kg").foregroundColor(Color.parseColor("#069FA5"),0,4).show()
                }
                WEIGHT_CODE ->{
                    // The new weight is read from App.currentUser rather than from the returned
                    // intent, and is stored so the next weight launch sends it.
                    App.currentUser.let {
                        weight = it.weight
                        SpanUtils(tv_weight, "体重记录\n"+it.weight+"kg").foregroundColor(Color.parseColor("#069FA5"),0,4).show()
                    }
                }
            }

        }
    }


}
