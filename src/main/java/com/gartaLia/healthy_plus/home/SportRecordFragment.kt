/*
 * Lists the sport records of one chosen day, sums their calories and compares the sum with a
 * target through a score circle and a hint line. initData calls loadDayData, which takes the day
 * from the host RecordActivity and asks the view model for a suggestion and a summary. Observers
 * on the view model's LiveData replace the list and set the target, while SportListEvent posts
 * over EventBus add records to it. sportList is the adapter's own backing list, so every change to
 * it is followed by notifyDataSetChanged and a fresh total. loadRecords hands the current list
 * back to the view model for saving.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartaLia.healthy_plus.event.SportListEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.SportSuggest
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.record.AddSportActivity
import com.gartaLia.healthy_plus.ui.activity.SportSuggestActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import kotlinx.android.synthetic.main.fragment_sportrecord.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.NumberFormat

class SportRecordFragment : com.gartalia.baselibrary.base.BaseFragment<HosViewModel, androidx.databinding.ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.fragment_sportrecord
    /**
     * Created in initView, so onEvent and the record observer rely on initView having run first.
     */
    private lateinit var sportAdapter: BaseQuickAdapter<SportBean, BaseViewHolder>
    /**
     * Sum of energyCount over the shown records, rebuilt from zero on each refresh instead of
     * updated incrementally.
     */
    private var totalCalories = 0f
    /**
     * Stays null until the suggestion LiveData delivers; while null, tv_suggest does nothing and
     * updateHint leaves tv_hint unchanged.
     */
    private var sportSuggest: SportSuggest? = null
    /**
     * Assigned only in loadDayData and read by the click listeners and loadRecords, so it has to
     * be set before any of them runs.
     */
    lateinit var selectDay: Triple<Int, Int, Int>
    /**
     * Target calories from the summary; it is the divisor for the score, so the score is skipped
     * while it is zero.
     */
    private var energyCount = 0f
    private var sportList = arrayListOf<SportBean>()
    override var isNeedEventBus: Boolean = true

    override fun initView(savedInstanceState: Bundle?, view: View) {
        tv_suggest.setOnClickListener {
            // The suggestion screen opens only after a suggestion has arrived, with the suggestion
            // and the selected day as extras.
            sportSuggest?.let {
                val bundle = Bundle()
                bundle.putParcelable("bean", sportSuggest)
                bundle.putSerializable("date", selectDay)
                startActivity(SportSuggestActivity::class.java, bundle)
            }
        }

        tv_add_icon.setOnClickListener {
            val bundle2 = Bundle()
            bundle2.putSerializable("date", selectDay)
            startActivity(AddSportActivity::class.java, bundle2)
        }
        iv_add2.setOnClickListener {
            val bundle2 = Bundle()
            bundle2.putSerializable("date", selectDay)
            startActivity(AddSportActivity::class.java, bundle2)
        }
        rv_sport.layoutManager = LinearLayoutManager(context)
        sportAdapter =
            object :
                BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.item_food_record, sportList) {
                override fun convert(holder: BaseViewHolder, item: SportBean) {
                    holder
                        .setText(R.id.tv_title, item.sportName)
                        .setText(R.id.tv_num, item.energyCount.toString() + "千卡" + "/" + item.duration+"分钟")
                        .setGone(R.id.iv_change, true)

                    ImageLoader.loadCommon(
                        context,
                        item.sportImg,
                        holder.getView(R.id.iv_cover)
                    )
                }
            }
        rv_sport.adapter = sportAdapter
        // Long press asks for confirmation before removing the record from the list
        sportAdapter.setOnItemLongClickListener { adapter, view, position ->

            MaterialDialog(context!!)
                .title(text = "是否删除")
                .positiveButton(text = null, click = {
                    var bean = adapter.getItem(position)
                    sportList.remove(bean)
                    sportAdapter.notifyDataSetChanged()
                    // adds nothing: redraws the totals, score, hint and empty state without the record
                    onEvent(SportListEvent(arrayListOf()))
                }).negativeButton(text = null, click = { })
                .show()
            // False is returned to the adapter after the dialog is shown.
            false
        }
    }

    /**
     * Sends the day and the in-memory list to the view model to be saved.
     */
    fun loadRecords() {
        viewModel.saveSportRecords(selectDay,sportList)
    }

    override fun registerObserver() {
        super.registerObserver()

        viewModel.sportSuggestLiveData().observe(this, Observer {
            it?.let { it1 ->
                tv_suggest.text = "运动建议"
                sportSuggest = it1
            }
        })


        viewModel.sportRecordsLiveData().observe(this, Observer {
            it?.let { it1 ->


                sportList.clear()
                totalCalories = 0f
                sportList.addAll(it1.list)
                // The same visibility switch as in onEvent: the add prompt and tips show when the
                // list is empty, and the total, second add button and divider show otherwise.
                if (sportList.size == 0) {
                    tv_add_icon.toVisible()
                    tv_tips.toVisible()
                    tv_total.toGone()
                    iv_add2.toGone()
                    line.toGone()
                } else {
                    tv_add_icon.toGone()
                    tv_tips.toGone()
                    tv_total.toVisible()
                    iv_add2.toVisible()
                    line.toVisible()
                }
                sportAdapter.notifyDataSetChanged()
                it1.list.forEach {
                    totalCalories += it.energyCount.toFloat()
                }
                tv_total.text = NumberFormat.getInstance().format(totalCalories) + "千卡"
                tv_cal.text = NumberFormat.getInstance().format(totalCalories)

                energyCount = it1.energyCount
                updateHint(totalCalories)
                if (energyCount != 0f)
                // The score is a percentage of the target, e.g. 150 consumed of a 300 target gives
                // 50; beyond the target it goes past 100.
                scoreCircle.setScore(totalCalories / energyCount * 100)

            }
        })
    }

    // Shows the suggested target or how the consumed total compares to it
    private fun updateHint(totalCalories: Float) {
        sportSuggest?.let {
            // With a target of 300: a total of 0 shows the suggested 300, 350 warns about going
            // over, 200 says too little, and exactly 300 says the target is met.
            tv_hint.text =
                if (totalCalories == 0f) "建议消耗" + energyCount + "千卡"
                else
                    if (totalCalories > energyCount) "注意，超标了,请及时控制" else
                        if (totalCalories < energyCount) "你的消耗总量不足哦" else {
                            "你的消耗总量已达标"
                        }
        }
    }


    override fun initData() {
        loadDayData()
    }

    fun loadDayData() {
        // Throws a ClassCastException if the host activity is not a RecordActivity.
        selectDay = (activity as RecordActivity).selectDay
        // Both requests answer through the LiveData observed in registerObserver.
        viewModel.fetchSuggest(selectDay)
        viewModel.fetchSummary(selectDay)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SportListEvent) {
        // Adds to what is already listed, unlike the summary observer, which replaces it; an empty
        // event list only redraws.
        sportList.addAll(event.sportList)
        sportAdapter.notifyDataSetChanged()
        if (sportList.size == 0) {
            tv_add_icon.toVisible()
            tv_tips.toVisible()
            tv_total.toGone()
            iv_add2.toGone()
            line.toGone()
        } else {
            tv_add_icon.toGone()
            tv_tips.toGone()
            tv_total.toVisible()
            iv_add2.toVisible()
            line.toVisible()
        }

        // Recomputed over the whole list, not only the new records, so deletions are reflected as
        // well.
        totalCalories = 0f
        sportList.forEach {
            totalCalories += it.energyCount.toFloat()
        }
        tv_total.text = NumberFormat.getInstance().format(totalCalories) + "千卡"
        tv_cal.text = NumberFormat.getInstance().format(totalCalories)

        updateHint(totalCalories)
        if (energyCount != 0f)
            scoreCircle.setScore(totalCalories / energyCount * 100)
    }
}
