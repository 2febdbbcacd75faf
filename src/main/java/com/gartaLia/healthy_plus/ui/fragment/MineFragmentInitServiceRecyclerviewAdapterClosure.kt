/*
 * Binds each row of a service grid by its adapter position, not by its string item, so `names` and
 * `icons` must each be at least as long as the data list.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import java.util.concurrent.atomic.AtomicReference

class MineFragmentInitServiceRecyclerviewAdapterClosure(private val names: Array<String>, private val icons: Array<Int>,private val ref: AtomicReference<ArrayList<String>?>, layoutResId:Int, data: MutableList<String>?)
    :BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper?:return
        helper.setIsRecyclable(false)
        val tv = helper.getView<TextView>(R.id.tv_name)
        tv.text = names[helper.adapterPosition]
        val start=0
        val end=0
        // The icon resource goes in the top slot. Zero for left, right and bottom leaves those
        // sides without a drawable, so the icon sits above the label.
        tv.setCompoundDrawablesWithIntrinsicBounds(start,icons[helper.adapterPosition],end,end)

    }
}
