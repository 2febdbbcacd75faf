/*
 * Shows one day's exercise records for the current pregnancy stage, with a horizontal date strip,
 * a daily recommendation and the suggested calorie burn. initView sets currentDate to today and
 * builds both lists, and initData starts the view-model loads and observes their results. Each
 * sportRecordList result rebuilds the sport list around a single header item that owns the
 * records, and each jsonResult result redraws that list so the suggested kcal is recomputed. The
 * observers use sportAdapter and date_adapter, so initView must have created them before any
 * LiveData emits. currentDate is shared state: date picks, the today block, saves, navigation and
 * EventBus events all read or reset it.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.DateAdapter
import com.gartaLia.healthy_plus.entity.SportRecordBean
import com.gartaLia.healthy_plus.event.SportEvent
import com.gartaLia.healthy_plus.net.entity.PlanTitleBean
import com.gartaLia.healthy_plus.net.entity.SportPrescription
import com.gartaLia.healthy_plus.ui.activity.PregnancyWeightActivity
import com.gartaLia.healthy_plus.ui.activity.SportActivity
import com.gartaLia.healthy_plus.ui.activity.SportListActivity
import com.gartaLia.healthy_plus.ui.activity.SportSuggestActivity
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.DateUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class SportFragment : BaseFragment<HisViewModel, ViewDataBinding>() {

    /**
     * Set to true; onEvent below is an EventBus subscriber that reloads the records.
     */
    override var isNeedEventBus: Boolean = true

    override fun layoutId() = R.layout.fragment_sport

    /**
     * Holds year, month and day as first, second and third, which is how the add click formats it
     * into a yyyy-MM-dd string.
     */
    lateinit var currentDate: Triple<Int, Int, Int>
    /**
     * Stays null until jsonResult arrives, and while it is null suggestedKcal yields "0.00".
     */
    private var suggestJsonArray: JSONArray? = null
    private lateinit var date_adapter: DateAdapter
    private lateinit var sportAdapter: BaseQuickAdapter<PlanTitleBean, BaseViewHolder>
    /**
     * DateAdapter is given this same list, so days appended by the observer show after
     * notifyDataSetChanged. The list is never cleared, so a second emission appends its days
     * again.
     */
    val recordDays = arrayListOf<String>()
    var sports = arrayListOf<SportRecordBean>()
    /**
     * Position in sportAdapter of the item whose save was last requested. The saveUsrBatch
     * observer reads it to take that item out of edit state.
     */
    var editPosstion = 0
    override fun initView(savedInstanceState: Bundle?, view: View) {
        currentDate = DateUtils.getCurrentDate()
        val mainActivity = activity as PregnancyWeightActivity
        setDayWeek()
        initDateRecyclerView()
        initSportRecyclerView(arrayListOf())
    }

    private fun setDayWeek() {
        val tvPregnancy = requireView().findViewById<TextView>(R.id.tv_pregnancy)
        val mainActivity = activity as PregnancyWeightActivity
        if (mainActivity.getStage() == 0) {
            tvPregnancy.text = "${App.currentUser.gweeks}周${App.currentUser.gweekday}天"
        } else {
            tvPregnancy.text = "${mainActivity.getZhouTian()?.pWeeks}周${mainActivity.getZhouTian()?.pWeekDay}天"
        }
    }

    override fun initData() {
        viewModel.loadSportPrescription(currentDate)
        // Each prescription first fills the recommendation text and then requests the JSON named
        // by key2, so jsonResult always follows a prescription.
        viewModel.sportPrescription.observe(this, Observer {
            initSuggest(it)
            viewModel.getJson(it.key2)
        })
        viewModel.jsonResult.observe(this, Observer {
            // JSONArray throws JSONException if the string is not an array. The full redraw makes
            // suggestedKcal read the new array.
            suggestJsonArray = JSONArray(it)
            sportAdapter.notifyDataSetChanged()
        })
        requireView().findViewById<TextView>(R.id.tv_today).text = DateUtils.getCurrentMonthDay()
        val mainActivity = activity as PregnancyWeightActivity
        viewModel.loadSportRecords(mainActivity.getStage(), currentDate)
        // Null results are skipped, and a non-null list replaces the whole sport adapter rather
        // than updating it.
        viewModel.sportRecordList.observe(this, Observer {
            it?.let {
                initSportRecyclerView(it)
            }
        })

        viewModel.sportRecordDateList(mainActivity.getStage())
        viewModel.sportRecordDateList.observe(this, Observer {
            recordDays.addAll(it)
            date_adapter.notifyDataSetChanged()

        })
        viewModel.saveUsrBatch.observe(this, Observer {
            // Runs on any saveUsrBatch emission, whatever its value, and switches the saved item
            // back to view mode. Payload 100 goes through the payload convert overload, which
            // redraws the whole item.
            val planTitleBean = sportAdapter.getItem(editPosstion) as PlanTitleBean
            planTitleBean.isEditState = false
            sportAdapter.notifyItemChanged(editPosstion, 100)
        })
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        requireView().findViewById<TextView>(R.id.tv_plan).setOnClickListener {
            OnIntent(SportActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.tv_suggest1).setOnClickListener {
            val bundle = Bundle()
            // Kotlin's Triple is Serializable, so currentDate can be passed as it is.
            bundle.putSerializable("date", currentDate)
            startActivity(SportSuggestActivity::class.java, bundle)
        }

        requireView().findViewById<LinearLayout>(R.id.layout_today)
            .setOnClickListener {
                // Resets to today, highlights the today block in purple and white, and reloads.
                // Calling initDateRecyclerView replaces the date adapter, so the old strip's
                // selection is dropped.
                currentDate = DateUtils.getCurrentDate()
                requireView().findViewById<LinearLayout>(R.id.layout_today)
                    .setBackgroundResource(R.color.purple)
                requireView().findViewById<TextView>(R.id.tv).setTextColor(Color.parseColor("#ffffff"))
                requireView().findViewById<TextView>(R.id.tv_today)
                    .setTextColor(Color.parseColor("#ffffff"))
                requireView().findViewById<TextView>(R.id.tv_pregnancy)
                    .setTextColor(Color.parseColor("#ffffff"))
                val mainActivity = activity as PregnancyWeightActivity
                viewModel.loadSportRecords(mainActivity.getStage(), currentDate)
                initDateRecyclerView()
            }
    }

    private fun initDateRecyclerView() {
        val rvDate = requireView().findViewById<RecyclerView>(R.id.rv_date)
        rvDate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val mainActivity = activity as PregnancyWeightActivity
        val index: Int
        if (mainActivity.getStage() == 0) {
            val user = App.currentUser
            index = user.gweeks * 7 + user.gweekday
        } else {
            index = mainActivity.getZhouTian()?.pWeeks!! * 7 + mainActivity.getZhouTian()?.pWeekDay!!
        }

        // recordDays is handed over by reference, not copied, so the strip follows later
        // additions.
        date_adapter = DateAdapter(
            1,
            3650,
            recordDays,
            false,
            R.drawable.bg_purple_shape3,
            R.drawable.circle_purple
        )
        requireView().findViewById<RecyclerView>(R.id.rv_date).adapter = date_adapter
        date_adapter.setOnDateChangeListener(object : DateAdapter.DateChangeListener {
            // Reverses the today styling (white background, black and grey text) and reloads the
            // records for the picked date.
            override fun onDateSelected(selectDate: Triple<Int, Int, Int>) {
                currentDate = selectDate
                val mainActivity = activity as PregnancyWeightActivity
                viewModel.loadSportRecords(mainActivity.getStage(), currentDate)

                requireView().findViewById<LinearLayout>(R.id.layout_today)
                    .setBackgroundResource(R.color.white)
                requireView().findViewById<TextView>(R.id.tv).setTextColor(Color.parseColor("#000000"))
                requireView().findViewById<TextView>(R.id.tv_today)
                    .setTextColor(Color.parseColor("#000000"))
                requireView().findViewById<TextView>(R.id.tv_pregnancy)
                    .setTextColor(Color.parseColor("#808080"))
            }
        })
    }

    private fun initSuggest(prescription: SportPrescription) {
        requireView().findViewById<TextView>(R.id.tv_suggest).text = prescription.recommend
    }

    /**
     * The header PlanTitleBean is new on each call, so isCheck and isEditState from the previous
     * list are not carried over. Its sportRecords is the same list the nested adapter edits.
     */
    private fun initSportRecyclerView(sportRecords: ArrayList<SportRecordBean>) {
        val planTitles = arrayListOf<PlanTitleBean>()
        planTitles.add(
            PlanTitleBean(
                "运动",
                sportRecords = sportRecords,
                add = true
            )
        )

        val rvSport = requireView().findViewById<RecyclerView>(R.id.rv_sport)
        rvSport.layoutManager = LinearLayoutManager(context)
        sportAdapter =
            object : BaseQuickAdapter<PlanTitleBean, BaseViewHolder>(R.layout.item_food_time, planTitles) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: PlanTitleBean
                ) {
                    // Binds the nested record list and sums energyCount across it. For example,
                    // records of 120.5 and 80 show "200.50" in both total fields.
                    helper?.run {
                        item ?: return
                        var total = 0.0
                        item.sportRecords?.run {
                            initSportDetailRecyclerView(
                                helper.getView(R.id.rv_food),
                                this, item.isEditState, helper.adapterPosition
                            )
                            for (foodBean in this) {
                                total = total + foodBean.energyCount
                            }
                        }
                        helper.setIsRecyclable(false)
                        helper.setText(R.id.tv_meal_name, item.desc)
                            .setText(R.id.tv_total, "总消耗：" + String.format("%.2f", total) + "千卡")
                            .setText(R.id.tv_suggest_total, "建议消耗：${suggestedKcal(total)}千卡")
                            .setText(R.id.tv_total1, "${String.format("%.2f", total)}千卡")
                            .setVisible(R.id.iv_add, item.sportRecords!!.isEmpty())
                            .setGone(R.id.cb_unfold, item.sportRecords!!.isEmpty())
                            .setGone(R.id.tv_save, !item.isEditState)
                            .setGone(R.id.tv_edit, item.isEditState)
                            .setVisible(R.id.tv_total1, !item.isCheck && item.sportRecords!!.isNotEmpty())
                            .setGone(
                                R.id.layout, !(item.isCheck && item.sportRecords!!.isNotEmpty() || item.isEditState)
                            )
                        val cbUnfold = helper.getView<CheckBox>(R.id.cb_unfold)

                        // Stores the fold state on the item, redraws it and swaps the arrow icon.
                        cbUnfold.setOnCheckedChangeListener { buttonView, isChecked ->
                            item.isCheck = isChecked
                            notifyItemChanged(helper.adapterPosition, 100)
                            cbUnfold.setCompoundDrawablesWithIntrinsicBounds(
                                if (isChecked) R.mipmap.icon_arrow_down1 else R.mipmap.icon_arrow_up,
                                0,
                                0,
                                0
                            )
                        }
                    }
                }

                // BRVAH 3 binds notifyItemChanged(position, payload) through this overload only: redraw the whole item
                override fun convert(holder: BaseViewHolder, item: PlanTitleBean, payloads: List<Any>) = convert(holder, item)

                // Sums the kcal of every JSON entry whose week equals the second value of
                // getWeekOfDate(currentDate). For example, two matching entries of 150 and 50 give
                // "200.00".
                private fun suggestedKcal(kcal: Double): String? {
                    var suggest = 0.0
                    suggestJsonArray?.let {
                        val week = DateUtils.getWeekOfDate(currentDate).second
                        for (i in 0 until it.length()) {
                            // Every element must be a JSONObject, or the cast throws.
                            val jsonItem = it[i] as JSONObject
                            // optInt gives 0 for a missing week. optDouble gives NaN for a missing
                            // kcal, which turns the sum and the shown text into NaN.
                            val weekItem = jsonItem.optInt("week")

                            if (weekItem == week) {
                                suggest += jsonItem.optDouble("kcal")
                            }
                        }
                    }
                    return String.format("%.2f", suggest)
                }
            }
        rvSport.adapter = sportAdapter
        // Only these views route to the child click listener below.
        sportAdapter.addChildClickViewIds(R.id.iv_add, R.id.tv, R.id.tv_save, R.id.tv_edit)
        sportAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val planTitleBean = adapter.getItem(position) as PlanTitleBean
                when (view.id) {
                    // Opens the sport picker with type 0, the stage and the date, zero-padding the
                    // month and day. For example, month 5 and day 7 give "-05-07" after the year.
                    R.id.iv_add, R.id.tv -> {
                        val bundle = Bundle()
                        bundle.putInt("type", 0)
                        val mainActivity = activity as PregnancyWeightActivity
                        bundle.putInt("type2", mainActivity.getStage())
                        bundle.putString(
                            "date",
                            "${currentDate.first}${if (currentDate.second < 10) "-0" else "-"}${currentDate.second}${if (currentDate.third < 10) "-0" else "-"}${currentDate.third}"
                        )
                        startActivity(SportListActivity::class.java, bundle)
                    }
                    R.id.tv_save -> {
                        // Records the position and sends the current, possibly edited records. The
                        // edit state is cleared only when saveUsrBatch emits.
                        editPosstion = position
                        val mainActivity = activity as PregnancyWeightActivity
                        viewModel.saveUsrBatch(currentDate, mainActivity.getStage(), planTitleBean.sportRecords)
                    }
                    R.id.tv_edit -> {
                        // Redraws the item so the edit state reaches the nested detail adapter and
                        // the save button appears.
                        planTitleBean.isEditState = true
                        adapter.notifyItemChanged(position, 100)
                    }
                }
            }
        })
    }

    /**
     * The nested adapter works on the same list as the header item, so removing a record edits
     * that item's data directly. The change stays local until save is pressed.
     */
    private fun initSportDetailRecyclerView(
        rv: RecyclerView,
        sports: ArrayList<SportRecordBean>,
        editState: Boolean,
        adapterPosition: Int
    ) {
        rv.layoutManager = LinearLayoutManager(context)
        val sportDetailAdapter =
            SportFragmentInitSportDetailRecyclerViewAdapterClosure(editState, sports, R.layout.item_food1, sports)
        rv.adapter = sportDetailAdapter
        sportDetailAdapter.addChildClickViewIds(R.id.iv_minus)
        // With the change duration at 0, item redraws after a removal happen without the change
        // animation.
        rv.itemAnimator?.changeDuration = 0L
        sportDetailAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val foodRecordBean = adapter.getItem(position) as SportRecordBean
                sports.remove(foodRecordBean)
                // Redraws the outer item so the totals and visibility rules reflect the removal.
                sportAdapter.notifyItemChanged(adapterPosition, 100)
            }
        })
    }

    /**
     * Runs on the main thread and reloads the records for whichever date is currently selected,
     * not for today.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sportEvent: SportEvent) {
        val mainActivity = activity as PregnancyWeightActivity
        viewModel.loadSportRecords(mainActivity.getStage(), currentDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
