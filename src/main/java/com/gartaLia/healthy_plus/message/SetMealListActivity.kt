/*
 * Pages through packages from UserViewModel.getSetMealPage for the "id" extra, appending each page
 * to a local adapter. The first page is requested at the end of initView after the observer is
 * set. Each load-more then raises pageNo and asks for the next page.
 */
package com.gartaLia.healthy_plus.message

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SetMeal
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/** 在该科室买过的套餐（聊天设置里打开），下拉到底加载下一页。 */
class SetMealListActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    /**
     * The next page to request; it only increases.
     */
    private var pageNo = 1

    override fun layoutId() = R.layout.activity_recycerview_refresh

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("我的套餐")
        // A missing extra becomes the text "null".
        val id = intent.getStringExtra("id").toString()
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<SetMeal, BaseViewHolder>(R.layout.item_set_meal) {
            override fun convert(holder: BaseViewHolder, item: SetMeal) {
                // The price is joined directly to the unit text with no formatting.
                holder.setText(R.id.tv_name, item.packageName).setText(R.id.tv_content, item.packageDesc)
                    .setText(R.id.tv_price, item.price + "健康币")
            }
        }
        rv.adapter = adapter
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                viewModel.getSetMealPage(pageNo, id)
            }
        })
        viewModel.setMealPage.observe(this) {
            // A null page adds nothing, but the load-more animation ends either way.
            it?.let { adapter.addData(it.list) }
            refresh.finishLoadMore()
        }
        viewModel.getSetMealPage(pageNo, id)
    }

    override fun initData() {
    }
}
