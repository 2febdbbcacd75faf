/*
 * Books an appointment. The doctor, hospital and department come in the intent, and schedule dates
 * load in initData. Picking a date loads its time slots, and submit sends the booking and closes
 * on success. date and time hold the current picks and feed the request.
 */
package com.gartaLia.healthy_plus.home

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.HospitalBean
import com.gartaLia.healthy_plus.entity.doctorBean
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_register_hospital.*

/** 预约挂号：医生、医院、科室由上一页带来（doctor、hospital、orgId、orgname），选就诊日期和时段后提交 */
class RegisterActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    private lateinit var doctor: doctorBean
    private lateinit var hospital: HospitalBean
    private lateinit var orgId: String
    private var date = ""
    private var time = ""
    // Picking a date clears the time pick and its highlight, then loads that date's slots. The
    // lambda reads times and viewModel only on tap, after all properties exist.
    private val dates = TextAdapter { date = it; time = ""; times.picked = ""; viewModel.loadTimeSlots(doctor.doctorId, orgId, it) }
    private val times = TextAdapter { time = it }

    override fun layoutId() = R.layout.activity_register_hospital

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("预约挂号")
        // Both parcelables are required; a missing extra throws here.
        doctor = intent.getParcelableExtra("doctor")!!
        hospital = intent.getParcelableExtra("hospital")!!
        // orgId is read as a string and used both for the slot queries and in the booking.
        orgId = intent.getStringExtra("orgId").toString()
        val orgName = intent.getStringExtra("orgname").toString()
        ImageLoader.loadPortrait(this, doctor.docImg, iv)
        tv_name.text = "${doctor.docName}  ${doctor.docPosition}"
        tv_hospital.text = "${hospital.hosName}  $orgName"
        rv_date.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_date.adapter = dates
        rv_time.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_time.adapter = times
        btn.setOnClickListener {
            // A time can exist only after a date has been picked, so checking time alone covers
            // both.
            if (time.isEmpty()) {
                ToastUtil.shortToast("请选择就诊时间")
                return@setOnClickListener
            }
            // Every value is a string, including the user id.
            viewModel.saveAppointment(hashMapOf(
                "userId" to "${App.currentUser.userId}", "doctorId" to doctor.doctorId, "docName" to doctor.docName,
                "hosId" to hospital.hosId, "hosName" to hospital.hosName, "orgId" to orgId, "orgName" to orgName,
                "scheduleDate" to date, "scheduleTime" to time
            ))
        }
    }

    override fun initData() {
        // A null result passes null to setList.
        viewModel.scheduleDates.observe(this) { dates.setList(it?.map { d -> d.scheduleDate }) }
        viewModel.timeSlots.observe(this) { times.setList(it?.map { t -> t.scheduleTime }) }
        viewModel.appointmentSaved.observe(this) {
            ToastUtil.shortToast("预约成功")
            finish()
        }
        // Runs after the observers above, so the first dates reach the adapter.
        viewModel.loadScheduleDates(doctor.doctorId, orgId)
    }

    /** 可选一项的文字列表 */
    private class TextAdapter(val onPick: (String) -> Unit) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city) {
        /**
         * Text of the highlighted row; empty means none is highlighted.
         */
        var picked = ""

        init {
            setOnItemClickListener { _, _, position ->
                picked = getItem(position)
                // Redraws every row, because the previously picked row also changes color.
                notifyDataSetChanged()
                onPick(picked)
            }
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv, item)
            // Rows match by text, so equal entries would both be highlighted.
            holder.getView<TextView>(R.id.tv).setTextColor(if (item == picked) Color.parseColor("#FF6F61") else Color.parseColor("#333333"))
        }
    }
}
