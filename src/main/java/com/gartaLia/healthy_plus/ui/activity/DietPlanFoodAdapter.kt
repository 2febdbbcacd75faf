/*
 * Binds one food PlanBean per row: the minus icon shows only when editState is true, the energy
 * goes to recipeName and the food name with its grams goes to tv_meal_name.
 */
package com.gartaLia.healthy_plus.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.PlanBean

class DietPlanFoodAdapter(val editState:Boolean, planList:ArrayList<PlanBean>, layoutResId: Int, data: MutableList<PlanBean>?) :
    BaseQuickAdapter<PlanBean, BaseViewHolder>(layoutResId, data) {
    val planList:ArrayList<PlanBean>
    init {
        this.planList=planList
    }
    override fun convert(helper: BaseViewHolder, item: PlanBean) {
        if (helper != null && item != null) {
            helper.setIsRecyclable(false)
            // Energy is converted to a Double and rounded to two decimals, e.g. 123.456 gives
            // "123.46千卡".
            helper.setGone(R.id.iv_minus,!editState)
             .setText(R.id.recipeName,String.format("%.2f", item.energyCount.toDouble())+"千卡")
              .setText(R.id.tv_meal_name,item.recipeName+"  x"+item.amount+"g")
        }
    }
}
