/*
 * Handles a tap on a second-level ConditionTwo by making it the only checked entry and loading its
 * children into the shared third-level list, then redrawing both lists.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gartaLia.healthy_plus.net.entity.ConditionThree
import com.gartaLia.healthy_plus.net.entity.ConditionTwo

class TwoLevelClickListener(
    private val conditionList: List<ConditionTwo>,
    private val conditionThreeList: ArrayList<ConditionThree>,
    private val adapter2: ThreeLevelAdapter
) : OnItemClickListener {
    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = baseQuickAdapter.getItem(position) as ConditionTwo
        conditionList.forEach { it.isCheck = false }
        item.isCheck = true
        // The list is emptied and refilled in place rather than replaced, so every holder of this
        // reference sees the new children, whose check flags stay as stored.
        conditionThreeList.clear()
        conditionThreeList.addAll(item.conditionList)
        baseQuickAdapter.notifyDataSetChanged()
        adapter2.notifyDataSetChanged()
    }
}
