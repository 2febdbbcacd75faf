/*
 * Treats a tap on a ConditionThree row as a single choice within conditionList, then redraws the
 * TwoLevelAdapter passed in.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gartaLia.healthy_plus.net.entity.ConditionThree

class TwoLevelThreeClickListener(
    private val conditionList: List<ConditionThree>,
    private val adapter2: TwoLevelAdapter
) :  OnItemClickListener  {
    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = baseQuickAdapter.getItem(position) as ConditionThree
        // Every flag is cleared first and the tapped one is set after, so tapping an already
        // checked item leaves it checked.
        conditionList.forEach { it.isCheck = false }
        item.isCheck = true
        adapter2.notifyDataSetChanged()
    }
}
