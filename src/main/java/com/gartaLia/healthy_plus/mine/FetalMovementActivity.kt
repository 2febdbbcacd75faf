/*
 * Tracks one counting session in four fields: startTime marks the first tap, clicks counts every
 * tap, count counts the taps accepted as movements, and lastCounted holds the time of the last
 * accepted tap. Finishing sends these through AddFetalMovementRecord. Its result callback clears
 * the session and reloads page 1 of past records through ListFetalMovementRecordCoroutine.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.os.SystemClock
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.FetalMovementRecord
import com.gartaLia.healthy_plus.net.AddFetalMovementRecord
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.net.ListFetalMovementRecordCoroutine
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.DateUtils
import kotlinx.android.synthetic.main.activity_fetal_movement.*

/** 数胎动：每点一次记一次点击，与上次计入的胎动相隔 5 分钟以上才计为一次胎动；结束时保存这次记录，下方列出历次记录。 */
class FetalMovementActivity : BaseActivity<HosViewModel, ViewDataBinding>() {
    private var startTime: String? = null
    private var clicks = 0
    private var count = 0
    // Holds boot-relative milliseconds from SystemClock.elapsedRealtime, so changing the wall
    // clock does not move the five-minute window.
    private var lastCounted = 0L
    private val adapter = object : BaseQuickAdapter<FetalMovementRecord, BaseViewHolder>(R.layout.item_bill) {
        override fun convert(holder: BaseViewHolder, item: FetalMovementRecord) {
            holder.setText(R.id.tv_desc, "胎动 ${item.fetalMovementCount} 次（点击 ${item.actualClick} 次）")
                .setText(R.id.tv_time, "${item.startTime} ~ ${item.endTime}")
        }
    }

    override fun layoutId() = R.layout.activity_fetal_movement

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("数胎动")
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        btn_click.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (startTime == null) startTime = DateUtils.getCurrentTimeStr()
            clicks++
            if (count == 0 || now - lastCounted >= 5 * 60 * 1000) {
                count++
                lastCounted = now
            }
            show()
        }
        btn_finish.setOnClickListener {
            // Finishing before any tap saves nothing.
            val start = startTime ?: return@setOnClickListener
            viewModel.launchOnlyresult(AddFetalMovementRecord(clicks, count, start, DateUtils.getCurrentTimeStr()), {
                startTime = null
                // lastCounted is not cleared, but with count at 0 the next session's first tap
                // counts anyway.
                clicks = 0
                count = 0
                show()
                load()
            })
        }
        show()
        load()
    }

    private fun show() {
        tv_count.text = "胎动 $count 次（点击 $clicks 次）"
    }

    private fun load() = viewModel.launchOnlyresult(ListFetalMovementRecordCoroutine(1), { adapter.setList(it?.list) })

    override fun initData() {
    }
}
