/*
 * Click handler for one label list: it flips the tapped label's isCheck, redraws that row, and
 * shows how many labels in this list are selected.
 */
package com.gartaLia.healthy_plus.home

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gartaLia.healthy_plus.entity.FilterLabel

/** 点一个标签：切换它的选中，确定按钮上显示这一组选了几个。 */
class FlexItemClickListener(private val list: ArrayList<FilterLabel>, private val tvConfirm: TextView) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        list[position].isCheck = !list[position].isCheck
        adapter.notifyItemChanged(position)
        // Counts this list only, unlike AllChoiceAdapter, which sums every group.
        tvConfirm.text = "确定(已选${list.count { it.isCheck }})"
    }
}
