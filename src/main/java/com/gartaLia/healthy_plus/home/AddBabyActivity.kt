/*
 * Form that sends a new baby record through HisViewModel and finishes when the result arrives.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_add_baby.*

/** 添加宝宝：性别、出生日期、身高、体重，存为宝宝的档案 */
class AddBabyActivity : BaseActivity<HisViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_add_baby

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("添加宝宝")
        btn_save.setOnClickListener {
            // The arguments are birthday, an empty string, height, sex and weight; sex is empty
            // when neither radio button is checked.
            viewModel.addBabyInfo(et_birthday.text.toString(), "", et_height.text.toString(),
                if (rb_boy.isChecked) "男" else if (rb_girl.isChecked) "女" else "", et_weight.text.toString())
        }
    }

    override fun initData() {
        // Any emission finishes the page; the value itself is not checked.
        viewModel.addBabyInfo.observe(this) { finish() }
    }
}
