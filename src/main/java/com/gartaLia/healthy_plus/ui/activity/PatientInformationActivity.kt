/*
 * Shows one patient's header and hosts three record fragments, for meals, sport and weight, for
 * that patient. initView reads the patient from the "data" extra and places the fragments in their
 * containers. onPostCreate then starts each fragment's load with today's date, the patient's
 * pregnancyStatus and ids.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.PatientDetailBean
import com.gartaLia.healthy_plus.ui.fragment.MealsRecordFragment
import com.gartaLia.healthy_plus.ui.fragment.SportRecordFragment
import com.gartaLia.healthy_plus.ui.fragment.WeightRecordFragment
import com.gartaLia.healthy_plus.ui.viewmodel.DoctorViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_patient_information.*
import java.util.Calendar

/**
 * 患者信息：患者的头像、姓名，及当天的膳食、运动记录和体重曲线（参数 "data"：PatientDetailBean）
 */
class PatientInformationActivity : BaseActivity<DoctorViewModel, ViewDataBinding>() {
    /**
     * Starts as an empty bean, so onPostCreate can read it even when the extra is missing.
     */
    private var patient = PatientDetailBean()
    /**
     * Kept as fields, so onPostCreate calls the same instances the transaction added.
     */
    private val mealsFragment = MealsRecordFragment()
    private val sportFragment = SportRecordFragment()
    private val weightFragment = WeightRecordFragment()

    override fun layoutId() = R.layout.activity_patient_information

    override fun initView(savedInstanceState: Bundle?) {
        patient = intent.getParcelableExtra("data") ?: PatientDetailBean()
        setTopBarTitle("患者信息")
        ImageLoader.loadCommon(this, patient.userImg, iv_avatar)
        tv_name.text = patient.realName
        tv_sex.text = "${if (patient.sex == 0) "男" else "女"}  ${patient.age}岁"
        // commit() schedules the transaction instead of running it, which is why the load calls
        // are made in onPostCreate and not here.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_meals, mealsFragment)
            .replace(R.id.fl_sport, sportFragment)
            .replace(R.id.fl_weight, weightFragment)
            .commit()
    }

    // the fragments' views are there once the activity has started
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val today = Calendar.getInstance()
        // MONTH is zero-based, so +1; 5 March becomes (year, 3, 5), shown zero-padded as
        // year-03-05.
        val date = Triple(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
        tv_date.text = String.format("%d-%02d-%02d", date.first, date.second, date.third)
        mealsFragment.selectUmrList(patient.pregnancyStatus, date, patient.userId)
        sportFragment.selectList(patient.pregnancyStatus, date, patient.userId)
        // The weight curve is requested by archiveId instead of by date.
        weightFragment.getData(patient.pregnancyStatus, patient.archiveId, patient.userId)
    }

    override fun initData() {}
}
