/*
 * Reads the Prescription from the "bean" extra and shows its daily energy and a target range.
 * Without the extra, both texts keep their layout defaults.
 */
package com.gartaLia.healthy_plus.record

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.activity_food_suggest.*
import java.text.NumberFormat

/** 膳食建议：当天的处方（extra "bean"）建议摄入的能量与达标的范围 */
class FoodSuggestActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_food_suggest

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("膳食建议")
        val format = NumberFormat.getInstance()
        intent.getParcelableExtra<Prescription>("bean")?.let {
            tv_energy.text = "每日建议摄入${format.format(it.energy)}千卡"
            // The bounds are percentages below and above the daily energy: energy 2000 with
            // underFloat 10 and aboveFloat 10 gives 1800～2200.
            tv_range.text = "达标范围：${format.format(it.energy * (100 - it.underFloat) / 100)}～${format.format(it.energy * (100 + it.aboveFloat) / 100)}千卡"
        }
    }

    override fun initData() {
    }
}
