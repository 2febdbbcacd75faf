/*
 * Lists notification messages in a paged RecyclerView with pull-to-refresh. The refresh and
 * load-more listeners set pageIndex and ask UserViewModel for a page. The messagePage observer
 * reads that same pageIndex to decide whether to replace or append to listDatas, which the adapter
 * displays directly. An automatic refresh at the end of initView loads the first page.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*
import java.util.Date

class NoticeActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    companion object {
        /**
         * setClass replaces the Intent's first target, so this always starts NoticeActivity and
         * passes docId under "id".
         */
        fun launch(context: Context, docId: String) {
            val intent =
                Intent(context, DocActivityListActivity::class.java)
            intent.setClass(context, NoticeActivity::class.java)
            intent.putExtra("id", docId)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: BaseQuickAdapter<Message, BaseViewHolder>
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified,
     * but it is never reassigned.
     */
    private val listDatas = arrayListOf<Message>()
    private var pageIndex = 1;

    override fun layoutId(): Int {
        return R.layout.activity_recycerview_refresh
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("通知")
        val stringExtra = intent.getStringExtra("id")?.toString()
        rv.layoutManager = LinearLayoutManager(this)
        adapter =
            object : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_notice, listDatas) {
                override fun convert(holder: BaseViewHolder, item: Message) {
                    // createTime is passed to Date as epoch milliseconds.
                    holder.setText(R.id.tv_date, DateUtils.formatDate(Date(item.createTime)))
                        .setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_content, item.txt)
                }
            }
        rv.adapter = adapter


        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageIndex++
                viewModel.getMessages("1,4,5", pageIndex)
            }
        })


        refresh_layout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to 1 makes the observer clear the list and re-enable load-more for the
                // next result.
                pageIndex = 1
                viewModel.getMessages("1,4,5", pageIndex)
            }

        })

        viewModel.messagePage.observe(this, Observer {
            if (it != null) {
                if (pageIndex == 1) {
                    listDatas.clear()
                    refresh_layout.setNoMoreData(false)
                }
                listDatas.addAll(it.list)
                adapter.notifyDataSetChanged()
                // The third argument marks that there is no more data once every item is loaded;
                // for example, 40 shown out of a total of 40 stops further load-more.
                refresh_layout.finishLoadMore(0, true, listDatas.size == it.total)
            }
            // These calls run even when the page is null, so both the refresh and the load-more
            // indicators are stopped in every case.
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore();
        })

        // Triggers the refresh listener, which requests page 1 when the screen opens.
        refresh_layout.autoRefresh()

    }


}
