/*
 * Shows one page of requirements in a plain list. initView binds the adapter to the view model's
 * requirePage before initData asks for page 1, so the first result already has an observer. The
 * second argument of loadRequires is true only when the "type" argument reads 0.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Requires
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.recycerview.*

/**
 * 需求列表：type 1 推荐的需求，0 我发布的需求（RequireFragment 倒序建页，推荐页为 1）
 */
class RequireListFragment : BaseFragment<HosViewModel, ViewDataBinding>() {

    // Each row shows the name, content and status text of one Requires item.
    private val adapter = object : BaseQuickAdapter<Requires, BaseViewHolder>(R.layout.item_require) {
        override fun convert(holder: BaseViewHolder, item: Requires) {
            holder.setText(R.id.tv_name, item.requireName)
                .setText(R.id.tv_content, item.requireContent)
                .setText(R.id.tv_status, item.requireStatusStr)
        }
    }

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        // A null page or null list leaves the list empty. Observing with viewLifecycleOwner stops
        // updates once the fragment's view is destroyed.
        viewModel.requirePage.observe(viewLifecycleOwner) { adapter.setList(it?.list) }
    }

    override fun initData() {
        // With no arguments at all the test is null == 0, which is false. With arguments but no
        // "type" key, getInt returns 0, so the test is true.
        viewModel.loadRequires(1, arguments?.getInt("type") == 0)
    }
}
