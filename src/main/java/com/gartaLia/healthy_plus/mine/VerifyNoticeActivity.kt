/*
 * Shows a paged, pull-to-refresh list of messages requested from the view model with the filter
 * "300,301". The refresh and load-more listeners set pageIndex and request that page. The
 * messagePage observer appends each result to listDatas, clearing it first when pageIndex is 1,
 * then redraws and closes the indicators. autoRefresh starts the first load once the list,
 * listeners and observer are set up.
 */
package com.gartaLia.healthy_plus.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Message
import com.gartaLia.healthy_plus.message.DocActivityListActivity
import com.gartaLia.healthy_plus.net.UserViewModel
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.DateUtils
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*
import java.util.Date

class VerifyNoticeActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    private val listDatas = ArrayList<Message>()
    private var pageIndex: Int = 1
    private lateinit var adapter: BaseQuickAdapter<Message, BaseViewHolder>
    override fun layoutId(): Int = R.layout.activity_recycerview_refresh
    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("审核消息")
        val id = intent.getStringExtra("id")?.toString()
        rv.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_notice, listDatas) {
            override fun convert(helper: BaseViewHolder, item: Message) {
                // Title colour follows status: 0 is gray3, 1 is main_color, and any other value is
                // orange.
                helper.setText(R.id.tv_time, DateUtils.formatDate(Date(item.createTime)))
                        .setTextColorRes(R.id.tv_title, if (item.status == 0) R.color.gray3 else if (item.status == 1) R.color.main_color else R.color.orange)
                        .setText(R.id.tv_title, item.title)
                        .setText(com.gartalia.baselibrary.R.id.tv_content, item.txt)
            }
        }
        rv.adapter = adapter

        // load the next page
        refresh_layout.setOnLoadMoreListener {
            // The index moves ahead before the request, so the observer sees a value above 1 and
            // appends rather than replaces.
            pageIndex++
            viewModel.getMessages("300,301", pageIndex)
        }
        // reload from the first page
        refresh_layout.setOnRefreshListener { refreshlayout ->
            pageIndex = 1
            viewModel.getMessages("300,301", pageIndex)
        }
        viewModel.messagePage.observe(this, Observer {
            it?.let { page ->
                if (pageIndex == 1) {
                    listDatas.clear()
                }
                listDatas.addAll(page.list)
                adapter.notifyDataSetChanged()
                // Marks no more data only when the loaded count equals page.total, e.g. 20 loaded
                // of a total of 20.
                refresh_layout.finishLoadMore(0, true, listDatas.size == page.total)
            }
            // These run even when the page is null, so the spinners always stop.
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
        })
        refresh_layout.autoRefresh()

    }

    override fun initData() {

    }

    companion object Launcher {
        fun launch(context: Context, docId: String) {
            val intent = Intent(context, DocActivityListActivity::class.java)
            // setClass replaces the class given to the constructor, so VerifyNoticeActivity is
            // what starts.
            intent.setClass(context, VerifyNoticeActivity::class.java)
            intent.putExtra("id", docId)
            context.startActivity(intent)
        }
    }

}
