/*
 * Lists the recipes published by the user in the "id" argument. When the host is a
 * PersonHomeActivity, it also reports their total for its tab label.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.ui.activity.PersonHomeActivity
import com.gartaLia.healthy_plus.ui.viewmodel.DietViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.recycerview.*

/** 个人主页的“食谱”页：arguments 的 id 这位用户发布的食谱；数量写在 PersonHomeActivity 的标签上。 */
class RecipeListFragment : BaseFragment<DietViewModel, ViewDataBinding>() {
    // Rows show only the recipe name, on the item_person_home layout.
    private val adapter = object : BaseQuickAdapter<RecipeBean, BaseViewHolder>(R.layout.item_person_home) {
        override fun convert(holder: BaseViewHolder, item: RecipeBean) {
            holder.setText(R.id.tv_name, item.foodName)
        }
    }

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        viewModel.recipesListByUserId.observe(viewLifecycleOwner) {
            // A null page clears the list and reports 0; as? skips the count under any other host.
            adapter.setList(it?.list)
            (activity as? PersonHomeActivity)?.setRecipeNum(it?.total ?: 0)
        }
        // A missing id argument is sent as an empty string.
        viewModel.recipesListByUserId(1, userId = arguments?.getString("id").orEmpty())
    }
}
