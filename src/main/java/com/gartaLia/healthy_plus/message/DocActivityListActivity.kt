/*
 * Lists a doctor's outreach activities in a paged, pull-to-refresh RecyclerView and opens an
 * activity's detail screen when an item is tapped. The doctor id comes from the "id" extra set by
 * start. Refresh and load-more both request pages of 10 through HosViewModel.loadDocActivityList.
 * The single docActivityList observer merges each result into listDatas and relies on the shared
 * pageIndex to decide whether to replace or append.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.ActivityBean
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ImageLoader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import androidx.databinding.ViewDataBinding

class DocActivityListActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    private lateinit var adapter: BaseQuickAdapter<ActivityBean, BaseViewHolder>
    private val listDatas = ArrayList<ActivityBean>()
    /**
     * A 1-based page number that refresh sets to 1 and load-more increments before each request;
     * the observer reads it when the response arrives.
     */
    private var pageIndex = 1

    override fun layoutId(): Int {
        return R.layout.activity_recycerview_refresh
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("宣教活动")
        val id = intent.getStringExtra("id").toString()
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        // The adapter wraps listDatas directly, so the observer changes that list in place and
        // then calls notifyDataSetChanged.
        adapter = object : BaseQuickAdapter<ActivityBean, BaseViewHolder>(
            R.layout.item_activity,
            listDatas
        ) {
            override fun convert(holder: BaseViewHolder, item: ActivityBean) {
                holder.setText(R.id.tv_title, item.activityName)
                    .setText(com.gartalia.baselibrary.R.id.tv_content, item.activityDesc)
                    .setText(R.id.tv_doctor_name, item.createdName)
                    .setText(R.id.tv_date_end, DateUtils.difference(item.endTimeWhole))
                    .setText(R.id.tv_signUp, if (item.signUp == 1) "已参加" else "未参加")
                ImageLoader.loadPortrait(
                    context,
                    item.createdUserImg,
                    holder.getView(R.id.tv_department_name)
                )
            }
        }
        adapter.setOnItemClickListener { adapter, view1, position ->
            val item = adapter.getItem(position) as ActivityBean
            ActivityDetailActivity.start(this, item.activityId)
        }
        rv.adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after the first page pageIndex goes from 1 to 2 and page 2 is
                // requested; the observer then appends, because pageIndex is no longer 1.
                pageIndex++
                viewModel.loadDocActivityList(pageIndex, 10, id)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                viewModel.loadDocActivityList(pageIndex, 10, id)
            }
        })
        viewModel.docActivityList.observe(this, Observer {
            it?.let {
                // Page 1 replaces the list, so a refresh discards earlier pages instead of
                // duplicating them.
                if (pageIndex == 1) {
                    listDatas.clear()
                }
                listDatas.addAll(it.list)
                adapter.notifyDataSetChanged()
            }
            // Both finish calls run even for a null result, so neither the refresh spinner nor the
            // load-more spinner is left running.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        })
        // Triggers the refresh listener, which loads page 1 after the observer above has already
        // been registered.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()

    }

    override fun initData() {

    }

    companion object {
        fun start(context: Context, docId: String) {
            val intent = Intent(context, DocActivityListActivity::class.java)
            intent.putExtra("id", docId)
            context.startActivity(intent)
        }
    }
}
