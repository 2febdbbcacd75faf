/*
 * Shows the signed-in doctor's profile from App.currentUser and sends taps on the introduction or
 * specialty to InputActivity with the matching type. Fields are filled in onResume, so text edited
 * on InputActivity appears on return as long as that screen updates App.currentUser.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.DoctorViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_doc_info.*

/** 医生个人资料：姓名、医院、个人简介、擅长（点击编辑） */
class DocInfoActivity : BaseActivity<DoctorViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_doc_info

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("个人资料")
    }

    override fun onResume() {
        super.onResume()
        App.currentUser.let {
            tv_name.text = it.realName
            // A null orgName adds nothing, leaving the hospital name followed by two spaces.
            tv_hospital.text = "${it.hospitalName}  ${it.orgName ?: ""}"
            tv_introduction.text = it.doctorDesc
            tv_good_at.text = it.goodAt
        }
    }

    override fun initData() {}

    override fun initOnClickListener() {
        tv_introduction.setOnClickListener { startActivity(InputActivity::class.java, Bundle().apply { putInt("type", InputActivity.TYPE_INTRODUCTION) }) }
        tv_good_at.setOnClickListener { startActivity(InputActivity::class.java, Bundle().apply { putInt("type", InputActivity.TYPE_GOOD_AT) }) }
    }
}
