/*
 * Hosts SportFragment in fl_content and exposes the "stage" extra and the postpartum week and day
 * through getStage and getZhouTian. For stage 0 the fragment is added at once. For any other stage
 * it waits until selectPostpartumWeekDay emits, so zhouTian is set before the fragment is shown.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.ZhouTianBean
import com.gartaLia.healthy_plus.ui.fragment.SportFragment
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartalia.baselibrary.base.BaseActivity

/**
 * 孕期 / 产后的记录页：显示当天的运动记录（SportFragment）。
 * "stage"：0 孕期（孕周取自用户），其他为产后（产后周、天由接口给出）。
 */
class PregnancyWeightActivity : BaseActivity<HisViewModel, ViewDataBinding>() {

    /**
     * Stays null for stage 0.
     */
    private var zhouTian: ZhouTianBean? = null

    override fun layoutId() = R.layout.activity_pregnancy_weight

    fun getStage() = intent.getIntExtra("stage", 0)

    fun getZhouTian() = zhouTian

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("运动记录")
    }

    override fun initData() {
        if (getStage() == 0) {
            showRecords()
        } else {
            viewModel.selectPostpartumWeekDay.observe(this) {
                zhouTian = it
                // Each emission replaces the content with a new SportFragment.
                showRecords()
            }
            viewModel.selectPostpartumWeekDay()
        }
    }

    private fun showRecords() {
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, SportFragment()).commit()
    }
}
