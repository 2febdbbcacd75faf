/*
 * Shows a doctor's paged patient list with four filter buttons, each opening a bottom popup.
 * Pull-to-refresh and load-more set pageIndex and call requestPatientList, which passes the five
 * filter fields to loadDocArchiveList. The patientPage observer then replaces or appends rows in
 * datas. The archiveCondition observer fills the filter labels and connects each button to initTwo
 * or initThree. Confirming in a popup writes the chosen ids into the fields, goes back to page 1
 * and reloads. EventBus events either reload the list or only redraw it.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.common.popup.PopWindow
import app.base.common.util.applyTitleStyle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.message.ChatActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.event.ChatMsgEvent
import com.gartaLia.healthy_plus.event.RefreshAttentionState
import com.gartaLia.healthy_plus.net.entity.ConditionThree
import com.gartaLia.healthy_plus.net.entity.ConditionTwo
import com.gartaLia.healthy_plus.net.entity.PatientBean
import com.gartaLia.healthy_plus.ui.viewmodel.DoctorViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_diagnostic_management.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description:问诊管理列表
 */
class DiagnosticManagementActivity : BaseActivity<DoctorViewModel, ViewDataBinding>() {
    // 就诊时间 ID
    var diagnosisTime: Int? = null

    // 症状 ID
    var symptomId: Int? = null

    /**
     * strengthId and conceptionMethod are written only by the type-4 popup, and ageTime by the
     * type-2 popup. Null means nothing is chosen, and each value is passed as is to
     * loadDocArchiveList.
     */
    var strengthId: Int? = null
    var conceptionMethod: Int? = null
    var ageTime : Int? = null
    internal lateinit var adapter: BaseQuickAdapter<PatientBean, BaseViewHolder>

    /**
     * This is a 1-based page number. Refresh and every filter confirm reset it to 1, and load-more
     * increments it. The patientPage observer checks it to decide between replacing and appending
     * rows.
     */
    var pageIndex = 1

    /**
     * The adapter holds this same list, so rows change by editing it in place and then calling
     * notifyDataSetChanged.
     */
    val datas = arrayListOf<PatientBean>()

    override fun layoutId() = R.layout.activity_diagnostic_management

    override var isNeedEventBus = true

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerview()
        // Resetting to page 1 makes the observer clear the old rows before adding the new page.
        refresh_layout.setOnRefreshListener {
            pageIndex = 1
            requestPatientList()
        }
        refresh_layout.setOnLoadMoreListener {
            // Load-more moves to the next page before requesting, so the observer appends instead
            // of replacing.
            pageIndex++
            requestPatientList()
        }
        // The result arrives through the archiveCondition observer, which sets up the four filter
        // buttons.
        viewModel.loadDocArchiveCondition()
        // This starts a refresh through the layout, which runs the refresh listener above and
        // loads page 1.
        refresh_layout.autoRefresh()

        // 消息为空时重新加载医生消息
        runBlocking {
            // runBlocking only waits for launch to return, not for the coroutine it starts. The IO
            // work is awaited inside the Main coroutine, and the main thread is not blocked.
            GlobalScope.launch(Dispatchers.Main) {
                val result = GlobalScope.async(Dispatchers.IO, block = MessageLoadCoroutine()).await()
                // A null or empty result triggers a reload of doctor messages. The cast assumes
                // that any non-null result is a List.
                if (result == null || (result as List<*>).isEmpty()) {
                    viewModel.loadDoctorMsgs()
                }
            }
        }
    }


    /**
     * 请求病人列表
     */
    internal fun requestPatientList() {
        viewModel.loadDocArchiveList(pageIndex, ageTime, conceptionMethod, diagnosisTime, strengthId, symptomId)
    }

    override fun onRestart() {
        super.onRestart()
        // Redraws the existing rows on return to this screen without fetching again.
        adapter.notifyDataSetChanged()
    }


    override fun registerObserver() {
        super.registerObserver()
        viewModel.patientPage.observe(this, Observer {
            if (it != null) {
                // Clearing only on page 1 makes a refresh replace the list and later pages add to
                // it.
                if (pageIndex == 1) {
                    datas.clear()
                }
                datas.addAll(it.list)
                adapter.notifyDataSetChanged()
            }
            // Both finish calls run whichever gesture started the request, so neither indicator
            // stays spinning, even on a null result.
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            // Load-more turns off once the page just loaded equals it.pages, and stays on for a
            // null result. For example, with pages = 3, load-more is disabled after page 3
            // arrives.
            refresh_layout.setEnableLoadMore(it == null || pageIndex != it.pages)
        })
        viewModel.archiveCondition.observe(this, Observer { data ->
            if (data == null) {
                return@Observer
            }
            // Each label shows the name of the first entry in its list, and each list must hold at
            // least one entry.
            tv_type1.text = data.conditionTimeList[0].name
            tv_type2.text = data.conditionAgeOrNotAageList[0].name
            tv_type3.text = data.conditionSymList[0].name
            tv_type4.text = data.conditionChoolseList[0].name
            // The number passed as type decides which fields the popup's reset and confirm write:
            // 1 is diagnosisTime, 3 is symptomId, 4 is strengthId and conceptionMethod, and 2 is
            // ageTime.
            tv_type1.setOnClickListener {
                initTwo(tv_type1, data.conditionTimeList[0].conditionList, 1)
            }
            tv_type2.setOnClickListener {
                initThree(tv_type2, data.conditionAgeOrNotAageList[0].conditionList, 2)
            }
            tv_type3.setOnClickListener {
                initTwo(tv_type1, data.conditionSymList[0].conditionList, 3)
            }
            tv_type4.setOnClickListener {
                initThree(tv_type4, data.conditionChoolseList[0].conditionList, 4)
            }
        })
        viewModel.doctorMsgs.observe(this, Observer { })
    }

    override fun initData() {
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        layout_advisory.setOnClickListener {
            // Opens a chat with the current user's organisation, passing its id, its name and type
            // 1.
            startActivity(ChatActivity::class.java, Bundle().apply { putString("id", App.currentUser.orgId.toString()); putInt("type", 1); putString("name", App.currentUser.orgName) })
        }
        iv_search.setOnClickListener {
            OnIntent(SearchPatientActivity::class.java)
        }
        iv_setting.setOnClickListener {
            OnIntent(PatientManagementActivity::class.java)
        }
    }

    private fun initRecyclerview() {
        rv.layoutManager = LinearLayoutManager(this@DiagnosticManagementActivity)
        adapter =
            DiagnosticManagementActivityInitRecyclerviewClosure(this@DiagnosticManagementActivity, R.layout.item_diagnostic_management, datas)
        rv.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens a chat with the tapped patient, passing the userId, the whole bean and the
                // real name.
                val itemData = adapter.getItem(position) as PatientBean
                val bundle = Bundle()
                bundle.putString("id", itemData.userId)
                bundle.putParcelable("data", itemData)
                bundle.putString("name", itemData.realName)
                startActivity(ChatActivity::class.java, bundle)
            }
        })
    }

    /**
     * 以流式布局展示逗号分隔的标签
     */
    internal fun initMarkRecyclerView(recyclerView: RecyclerView, key6: String) {
        // Splits key6 on commas so that each piece becomes one tag. ROW direction with WRAP moves
        // tags to a new line when a line fills. For example, "a,b" gives two tags.
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        recyclerView.layoutManager = manager
        val adapter = DiagnosticManagementActivityInitMarkRecyclerViewAdapterClosure(key6, R.layout.item_mark, key6.split(",").toMutableList())
        recyclerView.adapter = adapter
    }


    /**
     * This is a single-level popup. The check flags live on the ConditionThree objects held by
     * archiveCondition, so the ticks are still there the next time the popup opens.
     */
    internal fun initTwo(tv_type: TextView, conditionList: List<ConditionThree>, type: Int) {
        val dialog = PopWindow.Builder(this)
            .setView(R.layout.dialog_type_filter)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()

        val view = dialog.builder
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.applyTitleStyle()
        val rvType2 = view.findViewById<RecyclerView>(R.id.rv_type2)
        rvType2.layoutManager = LinearLayoutManager(this)
        // The cast gives the adapter the same list instance, so checks changed by the click
        // listener show after a notify.
        val adapter = TwoLevelAdapter(conditionList, R.layout.item_condition_level2, conditionList as MutableList)
        rvType2.adapter = adapter

        adapter.setOnItemClickListener(TwoLevelThreeClickListener(conditionList, adapter))

        view.findViewById<TextView>(R.id.btn_reset).setOnClickListener {
            // Reset clears the ticks and the matching field but does not reload; the list only
            // reloads on confirm.
            conditionList.forEach {
                it.isCheck = false
            }
            if (type == 1) {
                diagnosisTime = null
            } else {
                symptomId = null
            }
            adapter.notifyDataSetChanged()
        }

        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Confirm keeps the last checked item. If nothing is checked, the field keeps its
            // earlier value, so clearing a filter needs reset first.
            conditionList.forEach {
                if (it.isCheck) {
                    if (type == 1) {
                        diagnosisTime = it.lableId
                    } else {
                        symptomId = it.lableId
                    }
                }
            }
            // Going back to page 1 makes the reload replace the current rows.
            pageIndex = 1
            requestPatientList()
            dialog.dismiss()
        }

        //显示
        dialog.showFromBottom(tv_type, 0, 0, Gravity.BOTTOM)
    }


    /**
     * This is a two-level popup. The left side lists ConditionTwo groups, and the right side
     * starts with the first group's children, which is why that group is marked checked.
     */
    internal fun initThree(tv_type: TextView, conditionList: List<ConditionTwo>, type: Int) {
        // list is a separate container for the right adapter and is shared with both click
        // listeners.
        val list = arrayListOf<ConditionThree>()
        conditionList[0].isCheck = true
        list.addAll(conditionList[0].conditionList)

        val dialog = PopWindow.Builder(this)
            .setView(R.layout.dialog_type_filter)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()

        val view = dialog.builder
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.applyTitleStyle()
        val rvType1 = view.findViewById<RecyclerView>(R.id.rv_type1)
        val rvType2 = view.findViewById<RecyclerView>(R.id.rv_type2)
        rvType2.layoutManager = LinearLayoutManager(this)

        rvType1.layoutManager = LinearLayoutManager(this)
        val adapterType1 = DiagnosticManagementActivityInitThreeAdapterClosure(conditionList, R.layout.item_condition_level1, conditionList as MutableList)
        rvType1.adapter = adapterType1

        // The adapter takes list both as its first argument and as its data.
        val adapterType2 = ThreeLevelAdapter(list, R.layout.item_condition_level2, list)
        rvType2.adapter = adapterType2
        adapterType2.setOnItemClickListener(ThreeLevelClickListener(type, list, conditionList, adapterType2))

        adapterType1.setOnItemClickListener(TwoLevelClickListener(conditionList, list, adapterType2))

        view.findViewById<TextView>(R.id.btn_reset).setOnClickListener {
            conditionList.forEach { parent ->
                parent.conditionList.forEach {
                    it.isCheck = false
                }
            }
            // Type 4 clears both of its fields. Any other type clears only ageTime.
            if (type == 4) {
                strengthId = null
                conceptionMethod = null
            } else {
                ageTime = null
            }

            adapterType1.notifyDataSetChanged()
            adapterType2.notifyDataSetChanged()
        }

        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            if (type == 4) {
                // Type 4 reads group 0 for strengthId and group 1 for conceptionMethod straight
                // from conditionList, whichever group is shown. It needs at least two groups.
                conditionList[0].conditionList.forEach {
                    if (it.isCheck){
                        strengthId = it.lableId
                    }
                }
                conditionList[1].conditionList.forEach {
                    if (it.isCheck){
                        conceptionMethod = it.lableId
                    }
                }
            } else {
                // Other types read only the children now held in list, with the last checked one
                // winning.
                list.forEach {
                    if (it.isCheck){
                        ageTime = it.lableId
                    }
                }
            }

            pageIndex = 1
            requestPatientList()
            dialog.dismiss()
        }
        //显示
        dialog.showFromBottom(tv_type, 0, 0, Gravity.BOTTOM)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshAttentionState) {
        // An attention-state change reloads the list from page 1.
        pageIndex = 1
        requestPatientList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatMsgEvent) {
        val msg = event.msg
        // Messages that carry a groupId are ignored; every other message only redraws the rows.
        if (msg.groupId != null) {
            return
        }
        adapter.notifyDataSetChanged()
    }
}
