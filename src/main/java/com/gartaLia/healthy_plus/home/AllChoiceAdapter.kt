/*
 * Binds each label group as a name plus a wrapping flexbox of labels. Tapping a label flips its
 * isCheck in the shared data and refreshes the total on the confirm button.
 */
package com.gartaLia.healthy_plus.home

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.FilterLabelGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/** 全部筛选：每组标签一行（组名与其可多选的标签），点标签切换选中，确定按钮上显示各组共选了几个。 */
class AllChoiceAdapter(private val fragment: Fragment, private val tvConfirm: TextView, layoutResId: Int, data: MutableList<FilterLabelGroup>) :
    BaseQuickAdapter<FilterLabelGroup, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: FilterLabelGroup) {
        holder.setText(R.id.tv_name, item.lableName)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // A new layout manager and child adapter are built on every bind.
        val layoutManager = FlexboxLayoutManager(fragment.context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        rv.layoutManager = layoutManager
        val adapter = FlexChoiceAdapter(item.sysLableList, R.layout.item_type, item.sysLableList)
        adapter.setOnItemClickListener { _, _, position ->
            item.sysLableList[position].isCheck = !item.sysLableList[position].isCheck
            adapter.notifyItemChanged(position)
            // Counts across all groups: 2 selected in one group and 1 in another shows 已选3.
            tvConfirm.text = "确定(已选${data.sumOf { lable -> lable.sysLableList.count { it.isCheck } }})"
        }
        rv.adapter = adapter
    }
}
