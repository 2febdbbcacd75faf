/*
 * Binds each FilterLabel to a row by showing its name and copying its isCheck flag to the view's
 * selected state. It only reads the flags, so whoever changes the list must call
 * notifyDataSetChanged to redraw.
 */
package com.gartaLia.healthy_plus.home

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.FilterLabel

/** 一组可多选的标签（流式排列），选中的标签显示为选中态。 */
class FlexChoiceAdapter(private val list: ArrayList<FilterLabel>, layoutResId: Int, data: MutableList<FilterLabel>) :
    BaseQuickAdapter<FilterLabel, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: FilterLabel) {
        holder.setText(R.id.tv_name, item.lableName)
        holder.getView<TextView>(R.id.tv_name).isSelected = item.isCheck
    }
}
