/*
 * Loads the sport library (page 1, no labels) and lets the user tap sports into chosen. Each
 * tapped sport is copied with the typed duration and a scaled energy. 完成 posts the list as a
 * SportListEvent and closes the screen.
 */
package com.gartaLia.healthy_plus.record

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.event.SportListEvent
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_add_sport.*
import org.greenrobot.eventbus.EventBus

/**
 * 添加运动：点运动库中的运动按所填分钟数选入（消耗按该运动每 duration 分钟 energy 千卡折算），
 * 完成后以 SportListEvent 交给 SportRecordFragment
 */
class AddSportActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {
    /**
     * Holds copies, so the library rows keep their own duration and energy.
     */
    private val chosen = ArrayList<SportBean>()

    override fun layoutId() = R.layout.activity_add_sport

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("添加运动")
        setRightText("完成") {
            EventBus.getDefault().post(SportListEvent(chosen))
            finish()
        }
        val adapter = object : BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.item_food_record) {
            override fun convert(holder: BaseViewHolder, item: SportBean) {
                holder.setText(R.id.tv_title, item.sportName).setText(R.id.tv_num, "${item.duration}分钟 ≈ ${item.energy}千卡")
                    .setGone(R.id.iv_change, true)
                ImageLoader.loadCommon(context, item.sportImg, holder.getView(R.id.iv_cover))
            }
        }
        rv_sport.layoutManager = LinearLayoutManager(this)
        rv_sport.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val sport = adapter.getItem(position)
            // Blank or non-numeric input means 30 minutes.
            val minutes = et_duration.text.toString().toIntOrNull() ?: 30
            // energyCount scales the library rate to the typed minutes: a sport listed as 150 kcal
            // per 30 minutes, done for 45 minutes, gives 150 × 45 / 30 = 225. The divisor is kept
            // at 1 or more, so a zero duration never divides by zero.
            chosen.add(sport.copy(duration = minutes, energyCount = sport.energy.toDouble() * minutes / sport.duration.coerceAtLeast(1)))
            // The summary reads the copied duration, which is the typed minutes, not the library's
            // value.
            tv_chosen.text = "已选：" + chosen.joinToString("、") { "${it.sportName}${it.duration}分钟" }
        }
        viewModel.sportList.observe(this) { adapter.setList(it?.list) }
    }

    override fun initData() {
        viewModel.loadSportsByLabels(1, arrayListOf())
    }
}
