/*
 * Fetches page 1 of requirements once, directly through HosViewModel.launchOnlyresult with
 * UserRequiresFetch. The list is filled from the result callback, not from a LiveData. Each row
 * shows the name, creation time and status text.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Requires
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.net.UserRequiresFetch
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.recycerview.*

/** 我的发布·需求：id 所指用户发布的需求。 */
class RequiresListFragment : BaseFragment<HosViewModel, ViewDataBinding>() {

    private val adapter = object : BaseQuickAdapter<Requires, BaseViewHolder>(R.layout.item_bill) {
        override fun convert(holder: BaseViewHolder, item: Requires) {
            holder.setText(R.id.tv_desc, item.requireName).setText(R.id.tv_time, item.createdTime)
                .setText(R.id.tv_num, item.requireStatusStr)
        }
    }

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        // The "id" argument is passed as it is, so it is null when absent, and the third filter is
        // null. A null result hands a null list to setList.
        viewModel.launchOnlyresult(UserRequiresFetch(1, arguments?.getString("id"), null), { adapter.setList(it?.list) })
    }
}
