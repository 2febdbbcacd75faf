/*
 * Saves vital signs on tap. Heart rate and blood pressure are each posted through HosViewModel
 * with the same current timestamp, and each success shows its own toast.
 */
package com.gartaLia.healthy_plus.health

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.net.InsertHeartratesLambda
import com.gartaLia.healthy_plus.net.InsertSphygmometersLambda
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_health.*

/**
 * 体征检测：记录心率、血压（填写的项保存到体征记录）
 */
class HealthActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_health

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("体征检测")
        btn.setOnClickListener {
            val time = DateUtils.getCurrentTimeStr()
            val saved = { ToastUtil.shortToast("保存成功") }
            // Heart rate is sent only if it parses as a whole number; empty input sends nothing
            // and shows no message.
            et_rate.text.toString().toIntOrNull()?.let { viewModel.launchOnlyresult(InsertHeartratesLambda(time, it), { saved() }) }
            val shrink = et_shrink.text.toString().toIntOrNull()
            val diastolic = et_diastolic.text.toString().toIntOrNull()
            // Blood pressure needs both values. Filling all three fields sends two requests and
            // can show two toasts.
            if (shrink != null && diastolic != null) viewModel.launchOnlyresult(InsertSphygmometersLambda(time, shrink, diastolic), { saved() })
        }
    }

    override fun initData() {
    }
}
