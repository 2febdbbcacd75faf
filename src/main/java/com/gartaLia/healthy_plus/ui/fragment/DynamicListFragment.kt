/*
 * Shows the sports posted by the user whose id arrives in the "id" argument. initView wires the
 * list and observes sportListByUserId on the view's lifecycle, then requests the list. Each result
 * replaces the rows and reports its total to PersonHomeActivity for the tab label.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.ui.activity.PersonHomeActivity
import com.gartaLia.healthy_plus.ui.viewmodel.SportViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.recycerview.*

/** 个人主页的“运动”页：arguments 的 id 这位用户发布的运动；数量写在 PersonHomeActivity 的标签上。 */
class DynamicListFragment : BaseFragment<SportViewModel, ViewDataBinding>() {
    private val adapter = object : BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.item_person_home) {
        override fun convert(holder: BaseViewHolder, item: SportBean) {
            // Each row binds only the sport name.
            holder.setText(R.id.tv_name, item.sportName)
        }
    }

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        viewModel.sportListByUserId.observe(viewLifecycleOwner) {
            // A null result passes a null list and reports a total of 0.
            adapter.setList(it?.list)
            (activity as? PersonHomeActivity)?.setSportNum(it?.total ?: 0)
        }
        // A missing "id" argument sends an empty createdBy.
        viewModel.sportListByUserId(1, 0, 1, createdBy = arguments?.getString("id").orEmpty())
    }
}
