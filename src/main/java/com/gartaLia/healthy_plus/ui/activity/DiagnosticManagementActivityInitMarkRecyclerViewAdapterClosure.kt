/*
 * Binds each string to a row's tv_text label and collapses the label when the string is empty.
 */
package com.gartaLia.healthy_plus.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R

class DiagnosticManagementActivityInitMarkRecyclerViewAdapterClosure(private val markText: String, layoutId:Int, data:MutableList<String>?)
    :BaseQuickAdapter<String,BaseViewHolder>(layoutId,data){
        override fun convert(baseViewHolder: BaseViewHolder, item: String) {
            if (baseViewHolder == null || item == null) return
            // A non-empty item makes the label VISIBLE and an empty one makes it GONE, so the row
            // keeps no blank space for it.
            baseViewHolder.setText(R.id.tv_text,item)
                    .setGone(R.id.tv_text, item.isNullOrEmpty())
        }
}
