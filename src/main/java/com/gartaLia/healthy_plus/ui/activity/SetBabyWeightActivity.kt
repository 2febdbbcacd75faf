/*
 * Adds a baby weight record. On the top-bar submit action, it sends the height and weight fields,
 * plus the day count and archive id from the launching intent, to the view model. The screen
 * closes once saveUserBabydata emits.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartalia.baselibrary.base.BaseActivity

/**
 * 新增宝宝体重的页面
 */
class SetBabyWeightActivity : BaseActivity<HisViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_setbaby_weight
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("添加宝宝体重")
        setRightText("提交", {
            // Missing extras fall back to 0 days and archive id 0. Both field texts are passed as
            // raw strings.
            viewModel.saveUserBabydata1(
                findViewById<EditText>(R.id.edit_height).text.toString(),
                findViewById<EditText>(R.id.edit_weight).text.toString(),
                intent.getIntExtra("days",0),
                intent.getLongExtra("archiveId",0))
        })
    }

    override fun initData() {
        viewModel.saveUserBabydata.observe(this, Observer {
            finish()
        })
    }
}
