/*
 * Renders FilterLabel rows and sets the name view's selected state from each item's isCheck flag.
 * Choosing a row is left to the caller, which must change isCheck and refresh the adapter for the
 * look to change.
 */
package com.gartaLia.healthy_plus.home

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.FilterLabel

/** 单选的标签列表（排序方式），选中的一项显示为选中态。 */
class SingleChoiceAdapter(private val list: MutableList<FilterLabel>, layoutResId: Int, data: MutableList<FilterLabel>) :
    BaseQuickAdapter<FilterLabel, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: FilterLabel) {
        holder.setText(R.id.tv_name, item.lableName)
        // The selected state lets state-dependent drawables or colors in the row layout show the
        // chosen look.
        holder.getView<TextView>(R.id.tv_name).isSelected = item.isCheck
    }
}
