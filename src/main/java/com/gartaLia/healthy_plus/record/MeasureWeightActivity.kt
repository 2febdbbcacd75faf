/*
 * Lets the user enter today's weight, prefilled from the "data" extra, and sends it through
 * HosViewModel.saveWeight when Save is tapped. When weightSaved emits, the edit text is read again
 * to update App.currentUser. RESULT_OK is then set and the screen closes, so the caller learns of
 * the change through its result.
 */
package com.gartaLia.healthy_plus.record

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_weight_input.*

/** 记录今天的体重（extra "data" 为当前体重）；保存后更新当前用户的体重并带 RESULT_OK 返回 */
class MeasureWeightActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_weight_input

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("体重记录")
        tv_tip.text = "今日体重（kg）"
        et_weight.setText(intent.getStringExtra("data"))
        btn_save.setOnClickListener {
            val weight = et_weight.text.toString().toDoubleOrNull()
            if (weight == null) ToastUtil.shortToast("请输入体重") else viewModel.saveWeight(weight)
        }
    }

    override fun initData() {
        viewModel.weightSaved.observe(this) {
            // Reassigning after apply writes the changed object back through the currentUser
            // property.
            App.currentUser = App.currentUser.apply { weight = et_weight.text.toString().toDouble() }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
