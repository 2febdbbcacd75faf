/*
 * Binds one coin bill row: its description, its creation time, and an amount built from the added
 * and deducted sums.
 */
package com.gartaLia.healthy_plus.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.BillItemBean

/** 健康币账单的一条：说明、时间、进出数量 */
class BillAdapter : BaseQuickAdapter<BillItemBean, BaseViewHolder>(R.layout.item_bill) {
    override fun convert(holder: BaseViewHolder, item: BillItemBean) {
        // Each part appears only when above zero, and the result is trimmed: addSum 5 with cutSum
        // 2 gives "+5 -2", addSum 5 alone gives "+5", and both zero give empty text.
        holder.setText(R.id.tv_desc, item.detailDesc)
            .setText(R.id.tv_time, item.createTime)
            .setText(R.id.tv_num, ((if (item.addSum > 0) "+${item.addSum} " else "") + (if (item.cutSum > 0) "-${item.cutSum}" else "")).trim())
    }
}
