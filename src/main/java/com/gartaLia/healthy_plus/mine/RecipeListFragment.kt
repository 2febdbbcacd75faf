/*
 * Requests page 1 of the recipes for the "id" argument through CmsViewModel and shows each
 * recipe's name and calories. Each recipeList update replaces the list. Only the first page is
 * loaded; there is no refresh or paging here.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.recycerview.*

/** 我的发布·膳食：id 所指用户发布的食谱。 */
class RecipeListFragment : BaseFragment<CmsViewModel, ViewDataBinding>() {

    private val adapter = object : BaseQuickAdapter<RecipeBean, BaseViewHolder>(R.layout.item_bill) {
        override fun convert(holder: BaseViewHolder, item: RecipeBean) {
            holder.setText(R.id.tv_desc, item.foodName).setText(R.id.tv_num, "${item.calori}千卡")
        }
    }

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        // Uses viewLifecycleOwner so that updates stop when the fragment's view is destroyed, not
        // only when the fragment itself is.
        viewModel.recipeList.observe(viewLifecycleOwner) { adapter.setList(it?.list) }
        viewModel.loadMyRecipes(1, arguments?.getString("id").toString())
    }
}
