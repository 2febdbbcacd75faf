/*
 * Shows one doctor's profile, lists the departments fetched for the same id, and opens the
 * registration screen for a tapped department. Launcher.start supplies the id, and initData asks
 * HosViewModel for the doctor info. The observer for that info fills the header, stores
 * doctorInfo, and only then requests departments from a separate UserViewModel. The department
 * observer builds the list, so the click handler reads doctorInfo after it has been assigned.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Department
import com.gartaLia.healthy_plus.entity.DoctorInfo
import com.gartaLia.healthy_plus.entity.HospitalBean
import com.gartaLia.healthy_plus.entity.doctorBean
import com.gartaLia.healthy_plus.home.RegisterActivity
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.base.ViewModelFactory
import com.gartalia.baselibrary.utils.ImageLoader

class SelectDocDepartmentActivity: BaseActivity<HosViewModel, ViewDataBinding>() {

    lateinit var userViewModel: UserViewModel
    /**
     * Assigned in the doctor-info observer before departments are requested; the item click
     * handler copies its fields into the parcels.
     */
    lateinit var doctorInfo:DoctorInfo
    override fun layoutId(): Int {
        return R.layout.activity_select_doc_department
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("预约挂号")
    }

    override fun initData() {
        // If the extra is missing, Kotlin's toString on null gives the text "null", which is then
        // sent as the id.
        val id = intent.getStringExtra("id").toString()
        // The second view model is wired to the lifecycle and to the base class's default UI
        // handling, the same way as the primary one.
        userViewModel = ViewModelProvider(this, ViewModelFactory()).get(UserViewModel::class.java)
        lifecycle.addObserver(userViewModel)
        registorDefUIChange(userViewModel)

        viewModel.loadDoctorInfo(id)
        // Each emission refreshes the header and requests departments again, so the list can be
        // rebuilt more than once.
        viewModel.doctorInfoData.observe(this, Observer {
            findViewById<TextView>(R.id.tv_name).text = it.docName
            findViewById<TextView>(R.id.tv_level).text = it.docPosition
            findViewById<TextView>(R.id.tv_type).text = ("预约量："+it.appointmentCount)
            findViewById<TextView>(R.id.tv_des).text = ("擅长 ："+it.goodAt)
            ImageLoader.loadPortrait(this,it.docImg,findViewById<ImageView>(R.id.iv))
            doctorInfo=it
            //请求科室列表
            userViewModel.getDepartments(id)

        })

        userViewModel.departmentList.observe(this, Observer {
            // Null emissions are skipped and leave the current list in place.
            it ?: return@Observer
            initRecyclerView(it)
        })

    }

    /**
     * Each call installs a new layout manager and adapter, replacing any earlier list.
     */
    private fun initRecyclerView(listData:ArrayList<Department>) {
        findViewById<RecyclerView>(R.id.rv).layoutManager= LinearLayoutManager(this)
        val adapter: BaseQuickAdapter<Department, BaseViewHolder> =object :
            BaseQuickAdapter<Department, BaseViewHolder>(R.layout.item_city,listData){
            override fun convert(holder: BaseViewHolder, item: Department) {
                holder.setText(R.id.tv,item.orgName)
            }

        }
        findViewById<RecyclerView>(R.id.rv).adapter=adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            var department=adapter.getItem(position) as Department
            // The fields passed as "" and false are fixed values, not read from doctorInfo.
            var docBean= doctorBean(doctorInfo.activeName,doctorInfo.deptName,doctorInfo.doctorId,doctorInfo.docImg,doctorInfo.docPosition,doctorInfo.docName,doctorInfo.goodAt,doctorInfo.hosLevel,doctorInfo.hosName,"",doctorInfo.praiseRat,doctorInfo.receiveCount,doctorInfo.appointmentCount,"","",false)
            var bundle = Bundle()
            var hos= HospitalBean(hosId = doctorInfo.hosId, hosName = doctorInfo.hosName)
            bundle.putParcelable("doctor",docBean)
            bundle.putParcelable("hospital",hos)
            // toString turns a null orgId or orgName into the text "null".
            bundle.putString("orgId",department.orgId.toString())
            bundle.putString("orgname",department.orgName.toString())

            startActivity(RegisterActivity::class.java,bundle)
        }
    }

    /**
     * This is the entry that sets the "id" extra that initData reads.
     */
    companion object Launcher {
        fun start(context: Context, docId: String){
            val intent = Intent(context, SelectDocDepartmentActivity::class.java)
            intent.putExtra("id", docId)
            context.startActivity(intent)
        }
    }
}
