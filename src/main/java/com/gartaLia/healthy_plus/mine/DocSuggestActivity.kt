/*
 * Pages through suggestions for the "id" extra and appends each page to the list as the user pulls
 * up at the bottom. pageNo is the only paging state: the first page is requested at start, and
 * each load-more raises it before requesting. Every suggestPage update appends rather than
 * replaces, so rows build up across pages. Starter is the entry point that puts the id into the
 * intent.
 */
package com.gartaLia.healthy_plus.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Suggest
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/** 医生建议：id 所指医生给的建议，下拉到底加载下一页。 */
class DocSuggestActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    /**
     * The page to request next. It starts at 1 and only increases, because nothing here resets it.
     */
    private var pageNo = 1

    override fun layoutId() = R.layout.activity_recycerview_refresh

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("医生建议")
        val id = intent.getStringExtra("id").toString()
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<Suggest, BaseViewHolder>(R.layout.item_bill) {
            override fun convert(holder: BaseViewHolder, item: Suggest) {
                holder.setText(R.id.tv_desc, item.content).setText(R.id.tv_time, item.createTime)
            }
        }
        rv.adapter = adapter
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request so that it names the page being asked for; the first
                // load-more asks for page 2.
                pageNo++
                viewModel.getSuggests(pageNo, 0, null, id)
            }
        })
        viewModel.suggestPage.observe(this) {
            // A null page appends nothing but still ends the loading indicator.
            it?.let { adapter.addData(it.list) }
            refresh.finishLoadMore()
        }
        viewModel.getSuggests(pageNo, 0, null, id)
    }

    override fun initData() {
    }

    object Starter {
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, DocSuggestActivity::class.java).putExtra("id", id))
        }
    }
}
