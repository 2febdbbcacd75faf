/*
 * Shows the details of one activity: initView asks DoctorViewModel to load it by the "id" intent
 * extra, and initData observes activityDetail to fill the cover image, title, description, a
 * multi-line info block and a reminder line.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.DoctorViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_event_detail.*

class EventDetailActivity : BaseActivity<DoctorViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_event_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.loadActivityDetail(intent.getStringExtra("id"))
    }

    override fun initData() {
        viewModel.activityDetail.observe(this) {
            // Null emissions are skipped, so the views keep whatever they last showed.
            it ?: return@observe
            ImageLoader.loadCommon(this, it.imgUrl, iv_cover)
            tv_title.text = it.activityName
            tv_content.text = it.activityDesc
            // One field per line, with the labels padded by spaces so the values line up.
            tv_message.text =
                "举办方        ${it.conductName}\n开始时间    ${it.startStr}\n结束时间    ${it.endStr}\n参与方式     " +
                        "${it.participationMode}\n活动地址     ${it.address}\n报名人数     ${it.count}"
            tv_mark.text = "温馨提醒\n${it.remark}"
        }
    }
}
