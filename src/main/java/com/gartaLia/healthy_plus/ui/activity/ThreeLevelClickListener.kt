/*
 * Treats a tap on a ConditionThree row as a single choice: it clears check flags, marks the tapped
 * item and redraws adapter2.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gartaLia.healthy_plus.net.entity.ConditionThree
import com.gartaLia.healthy_plus.net.entity.ConditionTwo

class ThreeLevelClickListener(
    private val type: Int,
    private val conditionThreeList: ArrayList<ConditionThree>,
    private val conditionList: List<ConditionTwo>,
    private val adapter2: ThreeLevelAdapter
) : OnItemClickListener {
    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = baseQuickAdapter.getItem(position) as ConditionThree
        // Type 4 clears only conditionThreeList; any other type clears the children of every
        // ConditionTwo, so the tapped item ends up the only checked one among them.
        if (type == 4){
            conditionThreeList.forEach { it.isCheck = false }
        }else{
            conditionList.forEach { it.conditionList.forEach { item ->
                item.isCheck = false
            } }
        }

        // This is set after the clearing because the tapped item may itself be among the cleared
        // items.
        item.isCheck = true
        adapter2.notifyDataSetChanged()
    }
}
