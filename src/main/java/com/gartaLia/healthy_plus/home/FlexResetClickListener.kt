/*
 * Clears the isCheck flag on every label in the shared list and redraws the adapter so no row
 * looks selected. It then resets the confirm button text to show a count of zero.
 */
package com.gartaLia.healthy_plus.home

import android.view.View
import android.widget.TextView
import com.gartaLia.healthy_plus.entity.FilterLabel

/** 重置：这一组的标签都不选。 */
class FlexResetClickListener(private val list: ArrayList<FilterLabel>, private val adapter: FlexChoiceAdapter, private val tvConfirm: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
        list.forEach { it.isCheck = false }
        adapter.notifyDataSetChanged()
        tvConfirm.text = "确定(已选0)"
    }
}
