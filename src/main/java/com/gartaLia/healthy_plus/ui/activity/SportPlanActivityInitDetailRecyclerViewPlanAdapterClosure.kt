/*
 * Binds each Plan to a row, showing its energy in kilocalories, its sport name followed by its
 * duration in minutes, and a minus icon.
 */
package com.gartaLia.healthy_plus.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.Plan

class SportPlanActivityInitDetailRecyclerViewPlanAdapterClosure(
    private val editState: Boolean,
    private val plans: ArrayList<*>,
    layoutResId: Int,
    data: MutableList<Plan>
) : BaseQuickAdapter<Plan, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Plan) {
            if (helper != null && item != null) {
                // The minus icon is hidden unless editState is true. For example, an energyCount
                // of 120 shows as "120千卡".
                helper.setText(R.id.tv_calorie, item.energyCount.toString() + "千卡")
                    .setGone(R.id.iv_minus, !editState)
                    .setText(R.id.tv_meal_name, item.sportName + item.duration + "分钟")
            }
        }
}
