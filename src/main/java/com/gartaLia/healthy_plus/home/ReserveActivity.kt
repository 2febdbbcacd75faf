/*
 * Runs a three-step pick inside one list: hospitals, then the departments of the tapped hospital,
 * then that department's doctors for today. One adapter holds Any, and each of the three LiveData
 * sources replaces its whole content, so the type of the tapped item tells which step the user is
 * on. The chosen hospital and department are kept in fields and handed, with the tapped doctor, to
 * RegisterActivity.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.HospitalBean
import com.gartaLia.healthy_plus.entity.doctorBean
import com.gartaLia.healthy_plus.entity.orgBean
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_reserve.*
import java.text.SimpleDateFormat
import java.util.Date

/** 预约挂号（首页）：选医院，再选科室，再选当天出诊的医生，到 RegisterActivity 挂号 */
class ReserveActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    /**
     * Set at the hospital step and read only when a doctor is tapped.
     */
    private var hospital = HospitalBean()
    private var org = orgBean()
    /**
     * Row text depends on the item's class. Any item that is neither a hospital nor a department
     * is cast to doctorBean, so only these three types may ever be put in this list.
     */
    private val adapter = object : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_city) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            holder.setText(R.id.tv, when (item) {
                is HospitalBean -> item.hosName
                is orgBean -> item.orgName
                else -> (item as doctorBean).run { "$docName  $docPosition" }
            })
        }
    }

    override fun layoutId() = R.layout.activity_reserve

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("预约挂号")
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            when (val item = adapter.getItem(position)) {
                is HospitalBean -> { hospital = item; viewModel.loadOrgs(item.hosId) }
                is orgBean -> { org = item; viewModel.loadDoctorsByDate(SimpleDateFormat("yyyy-MM-dd").format(Date()), item.orgId) }
                else -> startActivity(RegisterActivity::class.java, Bundle().apply {
                    // The doctor and hospital go as Parcelables. The department goes as its id and
                    // name strings, taken from the remembered org.
                    putParcelable("doctor", item as doctorBean)
                    putParcelable("hospital", hospital)
                    putString("orgId", org.orgId)
                    putString("orgname", org.orgName)
                })
            }
        }
    }

    override fun initData() {
        // hospitalList delivers a page whose list is shown, while orgList and doctorList deliver
        // plain lists. Whichever emits last decides what the list shows.
        viewModel.hospitalList.observe(this) { adapter.setList(it?.list) }
        viewModel.orgList.observe(this) { adapter.setList(it) }
        viewModel.doctorList.observe(this) { adapter.setList(it) }
        // Only page 1 of hospitals is requested on this screen.
        viewModel.loadHospitals(1)
    }
}
