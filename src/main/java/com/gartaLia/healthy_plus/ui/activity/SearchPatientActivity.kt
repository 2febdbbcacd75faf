/*
 * Searches patients by keyword, pages through the results and keeps a saved list of recent
 * keywords. The history is read from SpUtil as JSON in initView, shown as wrapping chips, and
 * written back in onDestroy. Every search (editor action, history tap, pull-to-refresh, load-more)
 * goes through doSearch, which checks the keyword, updates the history and asks DoctorViewModel
 * for one page. The patientPage observer then either replaces or extends the result list and turns
 * load-more on or off. pageIndex is shared state: callers set or increment it before doSearch, and
 * the observer reads it again when the page arrives.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gartaLia.healthy_plus.message.ChatActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.PatientBean
import com.gartaLia.healthy_plus.ui.viewmodel.DoctorViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.ViewUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_search_patien.*

class SearchPatientActivity : BaseActivity<DoctorViewModel, ViewDataBinding>() {
    private lateinit var adapter: BaseQuickAdapter<PatientBean, BaseViewHolder>
    // Trimmed text of the last search that passed the empty check; this is what is sent as
    // searchValue.
    private var keyWord = ""
    // One-based page number: set to 1 for a new search, incremented by load-more, and compared
    // with the result's page count in the observer.
    var pageIndex: Int = 1
    // The result adapter is given this same list, so results are shown by changing it in place and
    // then calling notifyDataSetChanged.
    val datas: ArrayList<PatientBean> = arrayListOf()
    // Newest keyword first. historyWordAdapter shares this instance, so doSearch edits it in place
    // instead of replacing it.
    var historyArrayList: ArrayList<String> = arrayListOf()
    private lateinit var historyWordAdapter: BaseQuickAdapter<String, BaseViewHolder>

    override fun layoutId(): Int {
        return R.layout.activity_search_patien
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The history is stored as a JSON string array under "history_search". An empty value
        // skips parsing and leaves the list empty.
        val s = SpUtil.getString("history_search")
        if (s.isNotEmpty()) {
            historyArrayList.addAll(
                Gson().fromJson(
                    s,
                    HistoryWordTypeToken().type
                )
            )
        }

        setTopBarTitle(resources.getString(R.string.search))
        tv_cancel.setOnClickListener {
            finish()
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clearing the field shows the history panel again; doSearch hides it.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isEmpty()) {
                    ViewUtils.show(layout_history)
                }
            }
        })
        // Any editor action starts a new search from page 1. Returning true consumes the event.
        et_search.setOnEditorActionListener { textView, actionId, keyEvent ->
            pageIndex = 1
            doSearch()
            true
        }

    }

    override fun initData() {
        initHistoryRecyclerView();
        initRecyclerview();
    }

    override fun registerObserver() {
        super.registerObserver()
        // When pageIndex is 1 the result replaces the list, otherwise it is appended. A null
        // result leaves the list unchanged but still stops both refresh indicators.
        viewModel.patientPage
            .observe(this, object : androidx.lifecycle.Observer<BaseListBean<PatientBean>?> {
                override fun onChanged(result: BaseListBean<PatientBean>?) {
                    result?.let {
                        if (pageIndex == 1) {
                            datas.clear()
                        }
                        datas.addAll(result!!.list)
                        adapter.notifyDataSetChanged()
                    }
                    refresh_layout.finishRefresh()
                    refresh_layout.finishLoadMore()
                    // Load-more is turned off only on the last page. For example, with pages = 3
                    // it is turned off after page 3 loads. A null result turns it back on.
                    refresh_layout.setEnableLoadMore(!(result != null && pageIndex == result.pages))
                }
            })
    }

    // Subclassing TypeToken keeps the ArrayList<String> element type at runtime, so Gson can build
    // a typed list from the saved JSON.
    class HistoryWordTypeToken : TypeToken<ArrayList<String>>()
    /**
     * 历史记录
     */
    private fun initHistoryRecyclerView() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        /**
         * A row direction with wrapping lets the chips flow onto new lines instead of scrolling
         * sideways.
         */
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        rv_history.layoutManager = flexboxLayoutManager
        historyWordAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_mark,
            historyArrayList
        ) {
            override fun convert(helper: BaseViewHolder, item: String) {
                if (helper != null && item != null) {
                    helper.setText(R.id.tv_mark, item)
                }
            }
        }
        historyWordAdapter.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping a chip puts its text in the field and searches from page 1. doSearch
                // then moves that keyword to the front of the history.
                et_search.setText(historyArrayList[position])
                pageIndex = 1
                doSearch()
            }
        })
        rv_history.adapter = historyWordAdapter
    }

    private fun initRecyclerview() {
        rv.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<PatientBean, BaseViewHolder>(
            R.layout.item_diagnostic_management,
            datas
        ) {
            override fun convert(helper: BaseViewHolder, item: PatientBean) {
                if (helper == null || item == null) {
                    return
                }
                // key6 is split on commas into tag chips. For example, "a,b" gives the chips "a"
                // and "b".
                this@SearchPatientActivity.initMarkRecyclerView(
                    helper.getView(R.id.rv),
                    item.key6.toString().split(",")
                )
                ImageLoader.loadCommon(
                    this@SearchPatientActivity, item.userImg,
                    helper.getView(R.id.iv_avatar)
                )
                helper.setText(R.id.tv_name, item.realName)
                    .setText(R.id.tv_symptom, item.symptomName)
                    .setText(
                        R.id.tv_state, when (item.warningStatus) {
                            0 -> {
                                "未记录"
                            }
                            1 -> {
                                "膳食超标"
                            }
                            2 -> {
                                "膳食不足"
                            }
                            else -> {
                                ""
                            }
                        }
                    )
                    .setText(
                        R.id.tv_sick_time,
                        "病龄：" + (if (item.pregnancyStatus == 1) "孕期" else "非孕期") + item.diseaseAge + "个月\n诊时：" + item.createDate
                    )
                    .setText(
                        R.id.tv_name, item.realName
                    )
            }
        }
        rv.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The clicked patient is passed to ChatActivity as the whole parcelable plus its
                // id, archive id and name as separate strings.
                val patientBean: PatientBean = adapter!!.getItem(position) as PatientBean
                var bundle: Bundle = Bundle();
                bundle.putString("id", patientBean.userId)
                bundle.putString("archiveId", patientBean.archiveId)
                bundle.putParcelable("data", patientBean)
                bundle.putString("name", patientBean.realName)
                startActivity(ChatActivity::class.java, bundle)
            }
        })
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh repeats the current search from page 1, so the observer replaces
                // the list.
                pageIndex = 1
                doSearch()
            }
        })
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageIndex is increased before doSearch, so the request asks for the next page
                // and the observer appends it.
                pageIndex++
                doSearch()
            }
        })
    }

    private fun doSearch() {
        // Leading and trailing spaces are trimmed, so input made only of spaces counts as empty.
        keyWord = et_search.text.toString().trim()
        if (keyWord.length == 0) {
            // An empty keyword shows a toast and sends no request; the history and the panel are
            // left unchanged.
            ToastUtil.shortToast("关键词不能为空")
            return;
        }

        // Adding at index 0 and then passing the list through a LinkedHashSet keeps only the first
        // copy of each word, so a repeated keyword moves to the front. For example, ["b","a"] plus
        // "a" becomes ["a","b","a"] and then ["a","b"].
        historyArrayList.add(0, keyWord)
        val linkedHashSet = LinkedHashSet(historyArrayList)
        historyArrayList.clear()
        historyArrayList.addAll(linkedHashSet)
        // Keep at most eight history words
        if (historyArrayList.size == 9) historyArrayList.removeAt(8)
        historyWordAdapter.notifyDataSetChanged()
        ViewUtils.hide(layout_history)
        // The request uses the current pageIndex; its result comes back through the patientPage
        // observer.
        viewModel.loadDocArchiveList(
            pageIndex,
            searchValue = keyWord
        )
    }

    // Called on every bind of a patient row, so each bind gives that row's inner list a new layout
    // manager and adapter. The tags are copied into a mutable list for the adapter.
    private fun initMarkRecyclerView(recyclerView: RecyclerView, datas: List<String>) {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        recyclerView.layoutManager = flexboxLayoutManager
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_mark, datas.toMutableList()
        ) {
            override fun convert(helper: BaseViewHolder, item: String) {
                if (helper != null && item != null) {
                    helper.setText(R.id.tv_mark, item)
                }
            }
        }
        recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The history is saved only here, as JSON under the same key that initView reads.
        SpUtil.saveValue("history_search", Gson().toJson(historyArrayList).toString())
    }
}
