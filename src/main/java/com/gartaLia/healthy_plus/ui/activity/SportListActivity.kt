/*
 * Lists the user's sports and adds the tapped one to the day named by the "date" extra. Without
 * "type2" the sport goes through SportViewModel as a plan. With "type2" the day's existing records
 * are first loaded through a second model, HisViewModel, and the whole list plus the new record is
 * saved back as a batch. The duration field overrides the sport's default minutes. Both result
 * paths end in done(), which broadcasts SportEvent(0) and finishes.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.SportRecordBean
import com.gartaLia.healthy_plus.event.SportEvent
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartaLia.healthy_plus.ui.viewmodel.SportViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.ViewModelFactory
import kotlinx.android.synthetic.main.activity_sport_list.*
import org.greenrobot.eventbus.EventBus

/**
 * 选一项运动加到 "date" 那天：带 "type2"（孕期阶段）时加到当天的运动记录，否则加到当天的运动规划；
 * 时长取所填分钟，未填为该运动的时长。加好后发出 SportEvent 并关闭。
 */
class SportListActivity : BaseActivity<SportViewModel, ViewDataBinding>() {

    private val sports = arrayListOf<SportBean>()
    /**
     * Holds the day's loaded records plus every record added here; saveUsrBatch is always sent
     * this whole list.
     */
    private val records = arrayListOf<SportRecordBean>()
    // the day's records are saved again with the new one: not before they have been read
    private var recordsLoaded = false
    private lateinit var hisViewModel: HisViewModel
    private val date get() = intent.getStringExtra("date").orEmpty()
    /**
     * Expects "date" as exactly three dash-separated integers; a missing extra or any other form
     * makes toInt or the index throw.
     */
    private val day get() = date.split("-").map { it.toInt() }.let { Triple(it[0], it[1], it[2]) }
    private val forRecord get() = intent.hasExtra("type2")

    override fun layoutId() = R.layout.activity_sport_list

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("添加运动")
        // The base class wires only its own viewModel's dialog and toast events, so this second
        // model is registered by hand.
        hisViewModel = ViewModelProvider(this, ViewModelFactory()).get(HisViewModel::class.java)
        registorDefUIChange(hisViewModel)
        rv.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.item_diet, sports) {
            override fun convert(holder: BaseViewHolder, item: SportBean) {
                holder.setText(R.id.tv_name, item.sportName).setText(R.id.tv_kal, "${item.duration}分钟 ≈ ${item.energy}千卡")
            }
        }
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> add(sports[position]) }
    }

    private fun add(sport: SportBean) {
        // Blank or non-numeric input falls back to the sport's own duration.
        val minutes = et_duration.text.toString().toIntOrNull() ?: sport.duration
        if (forRecord) {
            // A tap before the records arrive is ignored, so a save can never replace the day's
            // records with only the new entry.
            if (!recordsLoaded) return
            // Energy scales linearly with minutes: a 30-minute, 200 kcal sport entered as 45
            // minutes records 200 × 45 / 30 = 300.0. With a duration of 0, the coercion makes the
            // divisor 1.
            records.add(SportRecordBean(sport.sportName, minutes, sport.energy.toDouble() * minutes / sport.duration.coerceAtLeast(1)))
            hisViewModel.saveUsrBatch(day, intent.getIntExtra("type2", 0), records)
        } else {
            // The chosen minutes travel in myDuration, while the copy keeps the sport's own
            // duration.
            viewModel.addUsersportPlans(arrayListOf(sport.copy(myDuration = minutes)), date)
        }
    }

    override fun initData() {
        viewModel.userSportsList.observe(this) {
            sports.clear()
            it?.let { sports.addAll(it.list) }
            rv.adapter?.notifyDataSetChanged()
        }
        viewModel.userSportsList("", "", "", "", 1, "")
        viewModel.addUsersportPlans.observe(this) { done() }
        if (forRecord) {
            // Marks the records as loaded even when the result is null, so taps are then allowed
            // with no prior records.
            hisViewModel.sportRecordList.observe(this) { recordsLoaded = true; it?.let { records.addAll(it) } }
            hisViewModel.loadSportRecords(intent.getIntExtra("type2", 0), day)
            hisViewModel.saveUsrBatch.observe(this) { done() }
        }
    }

    private fun done() {
        EventBus.getDefault().post(SportEvent(0))
        finish()
    }
}
