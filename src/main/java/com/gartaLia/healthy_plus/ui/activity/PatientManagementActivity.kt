/*
 * Lists the doctor's patients in pages inside a refresh layout and opens PatientRecordsActivity
 * for a tapped one with its userId and archiveId. Pull-to-refresh resets pageIndex to 1 and
 * load-more raises it before calling loadDocArchiveList. The patientPage observer reads the same
 * pageIndex to choose between replacing and appending rows. autoRefresh at the end of initView
 * starts the first load.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.PatientBean
import com.gartaLia.healthy_plus.ui.viewmodel.DoctorViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*

/** 患者管理：医生的患者，点开看其档案。 */
class PatientManagementActivity : BaseActivity<DoctorViewModel, ViewDataBinding>() {
    // The page last requested, shared by the listeners and the observer, so it must be set before
    // each load.
    var pageIndex = 1
    // Backs the adapter, so click positions index it directly.
    val datas = arrayListOf<PatientBean>()
    private lateinit var adapter: BaseQuickAdapter<PatientBean, BaseViewHolder>

    override fun layoutId() = R.layout.activity_recycerview_refresh

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("患者管理")
        rv.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<PatientBean, BaseViewHolder>(R.layout.item_diagnostic_management, datas) {
            override fun convert(holder: BaseViewHolder, item: PatientBean) {
                holder.setText(R.id.tv_name, item.realName).setText(R.id.tv_symptom, item.symptomName)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(PatientRecordsActivity::class.java, Bundle().apply {
                putString("id", datas[position].userId)
                putString("archiveId", datas[position].archiveId)
            })
        }
        rv.adapter = adapter
        refresh_layout.setOnRefreshListener {
            pageIndex = 1
            viewModel.loadDocArchiveList(pageIndex)
        }
        refresh_layout.setOnLoadMoreListener {
            pageIndex++
            viewModel.loadDocArchiveList(pageIndex)
        }
        refresh_layout.autoRefresh()
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.patientPage.observe(this, Observer {
            if (it != null) {
                // Page 1 replaces the list; later pages append, so page 2's rows follow page 1's.
                if (pageIndex == 1) datas.clear()
                datas.addAll(it.list)
                adapter.notifyDataSetChanged()
            }
            // Both finish calls run whether or not a page arrived, so the indicators stop on a
            // null result too.
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            // Load-more stays on until the last page: with pages 3 it turns off once page 3
            // arrives, and a null result leaves it on.
            refresh_layout.setEnableLoadMore(it == null || pageIndex != it.pages)
        })
    }

    override fun initData() {
    }
}
