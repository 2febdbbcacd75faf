/*
 * Shows library foods with their name, image and energy per 100 g. It also turns a chosen row into
 * a Foods entry for a given weight and meal slot.
 */
package com.gartaLia.healthy_plus.record

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Foods
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartalia.baselibrary.utils.ImageLoader
import java.text.NumberFormat

/** 食物库的列表（能量按每 100 克），AddFoodActivity 与 ChangeFoodDialogFragment 从中选食物 */
class FoodLibraryAdapter : BaseQuickAdapter<RecipeBean, BaseViewHolder>(R.layout.item_food_record) {
    override fun convert(holder: BaseViewHolder, item: RecipeBean) {
        holder.setText(R.id.tv_name, item.foodName)
            .setText(R.id.tv_num, "${NumberFormat.getInstance().format(item.calori)}千卡/100克")
            .setGone(R.id.iv_change, true)
        ImageLoader.loadCommon(context, item.foodImg, holder.getView(R.id.img))
    }

    /** 第 [position] 项食物 [amount] 克，记在第 [foodMeals] 餐 */
    fun food(position: Int, amount: Int, foodMeals: Int): Foods = getItem(position).let {
        // Energy scales linearly from the per-100 g value: 52 kcal per 100 g at 250 g gives 52 ×
        // 250 / 100 = 130.
        Foods(foodMeals, it.foodName, it.foodImg, (it.calori * amount / 100).toFloat(), amount)
    }
}
