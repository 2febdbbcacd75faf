/*
 * Binds second-level ConditionTwo entries into list rows, showing each entry's name and a check
 * mark driven by its isCheck flag.
 */
package com.gartaLia.healthy_plus.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.ConditionTwo

class DiagnosticManagementActivityInitThreeAdapterClosure(private val conditionList: List<ConditionTwo>,layoutId:Int,data:MutableList<ConditionTwo>?)
    :BaseQuickAdapter<ConditionTwo,BaseViewHolder>(layoutId,data){
        override fun convert(baseViewHolder: BaseViewHolder, item: ConditionTwo) {
            if (baseViewHolder == null || item == null) return
            // Unchecked items hide v_check; because isCheck is flipped elsewhere, the row only
            // changes after the adapter is notified.
            baseViewHolder.setText(R.id.tv_name, item.name)
                    .setGone(R.id.v_check, !item.isCheck)
        }
}
