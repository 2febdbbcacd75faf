/*
 * Shows a patient's name, sex and age from the parcelable "data" extra at once. It then fills
 * pregnancy week, weight and hospital when archiveDetail returns for the "archiveId" extra.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.net.entity.PatientDetailBean
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_patient_info_all.*

/**
 * 患者的全部信息：姓名、性别年龄（参数 "data"），及其档案（参数 "archiveId"）中的孕周、体重和建档医院；参数 "id" 为患者的 userId
 */
class PatientInfoAllActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_patient_info_all

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("全部信息")
        intent.getParcelableExtra<PatientDetailBean>("data")?.run {
            tv_name.text = realName
            // sex 0 shows as male and any other value as female.
            tv_sex.text = "${if (sex == 0) "男" else "女"}  ${age}岁"
        }
        // A missing archiveId is sent as an empty string.
        viewModel.getArchiveDetail(intent.getStringExtra("archiveId") ?: "")
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.archiveDetail.observe(this, Observer {
            // A null detail leaves those three fields as the layout set them.
            it ?: return@Observer
            // gweeks 20 and gweekday 3 show as 孕20周3天.
            tv_week.text = "孕${it.gweeks}周${it.gweekday}天"
            tv_weight.text = "体重：${it.weight}kg"
            tv_hospital.text = "建档医院：${it.hospitalName}"
        })
    }

    override fun initData() {}
}
