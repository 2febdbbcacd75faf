/*
 * Binds a second-level condition row that shows lableName as text and an orange check mark only
 * when isCheck is true.
 */
package com.gartaLia.healthy_plus.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.ConditionThree

class TwoLevelAdapter(conditionList:List<ConditionThree>, layoutResId: Int, data: MutableList<ConditionThree>?) :
    BaseQuickAdapter<ConditionThree, BaseViewHolder>(layoutResId, data) {
    val conditionList:List<ConditionThree>

    init {
        this.conditionList = conditionList
    }
    /**
     * Binds from each item alone, so an isCheck change shows only once that row is rebound.
     */
    override fun convert(helper: BaseViewHolder, item: ConditionThree) {
        if (helper != null && item != null) {
            helper.setText(R.id.condition_tv_1,item.lableName).setGone(R.id.id_orange_check,!item.isCheck)
        }
    }
}
