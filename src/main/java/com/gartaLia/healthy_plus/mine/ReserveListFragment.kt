/*
 * Pages through the user's appointments for one filter tab. pageIndex and listDatas are shared
 * between load, which asks HosViewModel for a page, and the appointmentList observer. The observer
 * clears the list when page 1 arrives, appends the rows, and tells the refresh layout whether more
 * remain. Every onResume starts over from page 1.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.net.entity.HisOrder
import com.gartalia.baselibrary.base.BaseFragment
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*

/** 我的预约的一个标签页：type 0 全部，1 待就诊，2 待评价 */
class ReserveListFragment : BaseFragment<HosViewModel, ViewDataBinding>() {

    private var pageIndex = 1
    // Backs the adapter directly, so the observer edits this list and then calls
    // notifyDataSetChanged.
    private val listDatas = ArrayList<HisOrder>()
    private val adapter = object : BaseQuickAdapter<HisOrder, BaseViewHolder>(R.layout.item_reserve, listDatas) {
        override fun convert(holder: BaseViewHolder, item: HisOrder) {
            holder.setText(R.id.tv_name, item.docName)
                .setText(R.id.tv_hospital, "${item.hosName}  ${item.orgName}")
                .setText(R.id.tv_time, "${item.scheduleDate} ${item.scheduleTime}")
                .setText(R.id.tv_state, if (item.appointmentStatus == "0") "待就诊" else if (item.isComments == 0) "待评价" else "已完成")
        }
    }

    override fun layoutId() = R.layout.activity_recycerview_refresh

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        refresh_layout.setOnRefreshListener(OnRefreshListener { pageIndex = 1; load() })
        refresh_layout.setOnLoadMoreListener(OnLoadMoreListener { pageIndex++; load() })
        viewModel.appointmentList.observe(viewLifecycleOwner) {
            it?.let {
                if (pageIndex == 1) listDatas.clear()
                listDatas.addAll(it.list)
                adapter.notifyDataSetChanged()
                // Paging stops once the rows held reach the server total. For example, pages of
                // 10, 10 and 5 against a total of 25 stop after the third page.
                refresh_layout.setNoMoreData(listDatas.size >= it.total)
            }
            // Both indicators are ended on every update, a null one included, because either
            // gesture may be the one waiting.
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        pageIndex = 1
        load()
    }

    // Tab 1 asks for status "0" only, and tab 2 asks for status "1" with comment flag 0. Any other
    // value, including a missing argument, asks with no filter.
    private fun load() = when (arguments?.getInt("type")) {
        1 -> viewModel.loadMyAppointments(pageIndex, "0", null)
        2 -> viewModel.loadMyAppointments(pageIndex, "1", 0)
        else -> viewModel.loadMyAppointments(pageIndex, null, null)
    }
}
