/*
 * Shows hot recipes and hot sports in two plain text lists from CmsViewModel. Observers are set in
 * initView and loads start in initData. Tapping an item opens the matching detail page.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.knowledge.RecipeDetailActivity
import com.gartaLia.healthy_plus.knowledge.SportDetailActivity
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_lore.*

/**
 * 健康知识：热门食谱与热门运动，点击打开详情
 */
class LoreActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_lore

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("健康知识")
        // Both lists use the platform single-line row and bind only the name to text1.
        val recipes = object : BaseQuickAdapter<RecipeBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(holder: BaseViewHolder, item: RecipeBean) {
                holder.setText(android.R.id.text1, item.foodName)
            }
        }
        val sports = object : BaseQuickAdapter<SportBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(holder: BaseViewHolder, item: SportBean) {
                holder.setText(android.R.id.text1, item.sportName)
            }
        }
        // Opens the recipe detail with the item's foodId and a fixed 0.
        recipes.setOnItemClickListener { _, _, position -> RecipeDetailActivity.launch(this, recipes.getItem(position).foodId, 0) }
        sports.setOnItemClickListener { _, _, position -> SportDetailActivity.launch(this, sports.getItem(position).sportId) }
        rv_recipe.layoutManager = LinearLayoutManager(this)
        rv_recipe.adapter = recipes
        rv_sport.layoutManager = LinearLayoutManager(this)
        rv_sport.adapter = sports
        // Each page value is a pair; only its first part, the item list, is shown.
        viewModel.recipePage.observe(this) { recipes.setList(it.first) }
        viewModel.sportPage.observe(this) { sports.setList(it.first) }
    }

    override fun initData() {
        // The two loads are independent, and each list fills when its own result arrives.
        viewModel.loadHotRecipes()
        viewModel.loadHotSports()
    }
}
