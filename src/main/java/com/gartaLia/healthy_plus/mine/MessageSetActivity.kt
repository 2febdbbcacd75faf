/*
 * Binds three switches to local flags, one key per switch, with no network call.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.SpUtil
import kotlinx.android.synthetic.main.activity_message_set.*

/** 消息设置：通知、互动、审核三类推送消息的开关（服务端没有开关的接口，存在本地）。 */
class MessageSetActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    override fun layoutId() = R.layout.activity_message_set

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("消息设置")
        // 默认打开：存的是“已关闭”
        for ((switch, key) in listOf(sw_notice to "push_notice_off", sw_action to "push_action_off", sw_verify to "push_verify_off")) {
            // The switch shows the inverse of the stored flag, and each toggle writes the inverse
            // back. Turning sw_action off saves push_action_off as true.
            switch.isChecked = !SpUtil.getBoolean(key)
            switch.setOnCheckedChangeListener { _, checked -> SpUtil.saveValue(key, !checked) }
        }
    }

    override fun initData() {
    }
}
