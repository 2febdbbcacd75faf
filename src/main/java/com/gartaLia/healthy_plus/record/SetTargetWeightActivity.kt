/*
 * Collects a target weight on the shared weight-input layout and submits it as text through
 * HosViewModel.saveTargetWeight. When targetSaved emits, the same text goes back to the caller
 * under "data" with RESULT_OK and the screen finishes; App.currentUser is not touched here.
 */
package com.gartaLia.healthy_plus.record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_weight_input.*

/** 设置目标体重；保存后带 RESULT_OK 与 "data"（目标体重）返回 */
class SetTargetWeightActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_weight_input

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("设置目标")
        tv_tip.text = "目标体重（kg）"
        btn_save.setOnClickListener {
            // Only text that parses as a Double is sent, but the raw string is what the view model
            // gets, so "60.0" stays "60.0".
            if (et_weight.text.toString().toDoubleOrNull() == null) ToastUtil.shortToast("请输入目标体重")
            else viewModel.saveTargetWeight(et_weight.text.toString())
        }
    }

    override fun initData() {
        viewModel.targetSaved.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", et_weight.text.toString()))
            finish()
        }
    }
}
