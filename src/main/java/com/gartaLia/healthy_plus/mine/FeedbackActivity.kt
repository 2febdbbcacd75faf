/*
 * Sends the trimmed feedback text and contact details through UserViewModel, then waits on
 * suggestSent to confirm and close.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_feedback.*

/**
 * 意见反馈：内容与联系方式提交后关闭
 */
class FeedbackActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("意见反馈")
        btn.setOnClickListener {
            viewModel.submitFeedback(et_content.text.toString().trim(), et_contact.text.toString().trim())
        }
        // Any value emitted here is treated as success: the toast shows and the screen closes
        // without the payload being read.
        viewModel.suggestSent.observe(this) {
            ToastUtil.shortToast("提交成功")
            finish()
        }
    }

    override fun initData() {
    }
}
