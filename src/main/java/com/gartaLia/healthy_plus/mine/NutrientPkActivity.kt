/*
 * Loads the food library (page 1, empty keyword) into a list and keeps up to two tapped foods in
 * picked. The first picked food goes to the left panel and the second to the right, both rendered
 * through nutrients.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_nutrient_pk.*

/** 营养素PK：在食物库中点选两种食物，左右并列比较它们的热量、蛋白质、脂肪和碳水化合物。 */
class NutrientPkActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {
    // Kept oldest first and never holds more than two foods.
    private val picked = ArrayList<RecipeBean>()

    override fun layoutId() = R.layout.activity_nutrient_pk

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("营养素PK")
        val adapter = object : BaseQuickAdapter<RecipeBean, BaseViewHolder>(R.layout.item_bill) {
            override fun convert(holder: BaseViewHolder, item: RecipeBean) {
                holder.setText(R.id.tv_desc, item.foodName)
            }
        }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (picked.size == 2) picked.removeAt(0)
            picked.add(adapter.getItem(position))
            tv_left.text = picked.getOrNull(0)?.let { nutrients(it) }
            // When only one food is picked, the right panel gets null text.
            tv_right.text = picked.getOrNull(1)?.let { nutrients(it) }
        }
        viewModel.recipeBeans.observe(this) { adapter.setList(it) }
        viewModel.searchRecipes(1, "")
    }

    private fun nutrients(food: RecipeBean) =
        "${food.foodName}\n热量 ${food.calori}千卡\n蛋白质 ${food.protein}克\n脂肪 ${food.fat}克\n碳水化合物 ${food.carbohydrate}克"

    override fun initData() {
    }
}
