/*
 * Shows one patient's profile header above a paged list of record groups, where each group carries
 * its own nested list of record entries. initView reads the patient id and archive id from the
 * intent, builds the outer list and requests both the detail and the first page from
 * DoctorViewModel. The observers set up in registerObserver fill the header and the shared datas
 * list. pageIndex, moved by refresh and load-more, decides whether an incoming page replaces or
 * extends that list. Click handlers forward the cached patientDetailBean and the ids to other
 * screens.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartalia.baselibrary.utils.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.PatientDetailBean
import com.gartaLia.healthy_plus.net.entity.PatientRecordDetailItem
import com.gartaLia.healthy_plus.net.entity.PatientRecordItem
import com.gartaLia.healthy_plus.ui.viewmodel.DoctorViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartaLia.healthy_plus.message.HistoryChatRecordActivity
import kotlinx.android.synthetic.main.activity_patient_record.*

class PatientRecordsActivity : BaseActivity<DoctorViewModel, ViewDataBinding>() {
    // Set by the patientDetail observer and null until that load delivers, so the message click
    // does nothing before then while the other two clicks pass null along.
    var patientDetailBean: PatientDetailBean? = null

    private var archiveId: String = ""

    var patientId: String = ""
    // Page number of the most recent request; the value 1 makes the next result replace the list
    // rather than extend it.
    var pageIndex = 1

    override fun layoutId() = R.layout.activity_patient_record

    override fun initView(savedInstanceState: Bundle?) {
        patientId = intent.getStringExtra("id")
        archiveId = intent.getStringExtra("archiveId")
        setTopBarTitle(resources.getString(R.string.patient_records))
        initRecyclerview()
        // The detail request is keyed by archiveId while the records request is keyed by
        // patientId.
        viewModel.loadPatientDetail(archiveId)
        viewModel.loadPatientRecords(pageIndex, patientId)
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.patientDetail.observe(this, Observer {
            patientDetailBean = it
            it?.apply {
                ImageLoader.loadCommon(this@PatientRecordsActivity, this.userImg, iv_avatar)
                tv_name.text = this.realName
                // A sex of 0 picks the first label and any other value the second, followed by the
                // age.
                tv_sex.text =
                    "${if (this.sex == 0) "男" else "女"}  ${this.age}岁"
            }
        })
        viewModel.patientRecords.observe(this, Observer {
            it?.run {
                // Example: a refresh sets pageIndex to 1, so a page of 10 groups replaces the
                // list; a load-more then moves it to 2 and 10 more groups are appended, giving 20.
                if (pageIndex == 1) datas.clear()
                datas.addAll(this)
                adapter.notifyDataSetChanged()
            }
            // Both finish calls run even when the result is null, so whichever indicator is active
            // stops either way.
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
        })
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        layout_message.setOnClickListener {
            patientDetailBean?.run {
                startActivity(PatientInformationActivity::class.java, Bundle().apply {
                    putParcelable("data", this@PatientRecordsActivity.patientDetailBean)
                })
            }
        }
        tv_all.setOnClickListener {
            startActivity(PatientInfoAllActivity::class.java, Bundle().apply {
                putString("id", patientId)
                putString("archiveId", archiveId)
                putParcelable("data", patientDetailBean)
            })
        }
        tv_history.setOnClickListener {
            startActivity(HistoryChatRecordActivity::class.java, Bundle().apply {
                putInt("type", 0)
                putParcelable("bean", patientDetailBean)
                putString("id", patientId)
            })
        }
    }

    // Passed by reference to the outer adapter, so the observer mutates it in place and then calls
    // notifyDataSetChanged instead of handing over a new list.
    val datas: java.util.ArrayList<PatientRecordItem> = ArrayList()

    private lateinit var adapter: BaseQuickAdapter<PatientRecordItem, BaseViewHolder>
    override fun initData() {}

    private fun initRecyclerview() {
        rv.run {
            layoutManager = LinearLayoutManager(this@PatientRecordsActivity)
            this@PatientRecordsActivity.adapter = object :
                BaseQuickAdapter<PatientRecordItem, BaseViewHolder>(
                    R.layout.item_patient_records,
                    datas
                ) {
                override fun convert(helper: BaseViewHolder, item: PatientRecordItem) {
                    helper?.run {
                        if (item != null) {
                            setText(R.id.tv_date, item.date)
                            // Every bind installs a fresh child adapter on that row's nested
                            // RecyclerView, built from this group's list.
                            initChildRecyclerView(getView(R.id.rv), item.list)
                        }
                    }
                }
            }
            adapter = this@PatientRecordsActivity.adapter
        }
        refresh_layout.setOnRefreshListener {
            pageIndex = 1
            viewModel.loadPatientRecords(pageIndex, patientId)
        }

        refresh_layout.setOnLoadMoreListener {
            // pageIndex is raised before the request is sent, so when the result arrives the
            // observer sees a value above 1 and appends.
            pageIndex++;viewModel.loadPatientRecords(pageIndex, patientId)
        }
    }

    // The datas parameter shadows the activity's field of the same name; only the group's own
    // entries are used here.
    private fun initChildRecyclerView(rv: RecyclerView, datas: List<PatientRecordDetailItem>) {
        rv.run {
            rv.layoutManager = LinearLayoutManager(this@PatientRecordsActivity)
            // The entries are copied into a mutable list for this adapter, so the group's original
            // list is not the adapter's storage.
            adapter = object : BaseQuickAdapter<PatientRecordDetailItem, BaseViewHolder>(
                R.layout.item_patient_records_child, datas.toMutableList()
            ) {
                override fun convert(helper: BaseViewHolder, item: PatientRecordDetailItem) {
                    helper?.run {
                        if (item != null) {
                            setText(R.id.tv_content, setType(item.recordType))
                                .setText(R.id.tv_time, item.createdTime)
                        }
                    }
                }

                // Describes which kind of record the patient submitted
                private fun setType(recordType: Int): String {
                    // recordType 1, 2 and 3 each add their own label after the prefix; any other
                    // value leaves the prefix with nothing after it.
                    return "提交了${
                        when (recordType) {
                            1 -> "膳食记录"
                            2 -> "运动记录"
                            3 -> "体重记录"
                            else -> ""
                        }
                    }"
                }
            }
        }
    }
}
