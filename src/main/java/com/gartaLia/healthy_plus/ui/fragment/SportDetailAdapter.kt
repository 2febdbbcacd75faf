/*
 * Binds read-only sport record rows, each showing the sport name, its duration in minutes and its
 * energy to two decimals, with the minus icon always hidden.
 */
package com.gartaLia.healthy_plus.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportRecordBean

class SportDetailAdapter(private val sports: ArrayList<SportRecordBean>, layoutResId:Int, data: MutableList<SportRecordBean>?)
    :BaseQuickAdapter<SportRecordBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: SportRecordBean) {
            helper?:return
            item?:return
            helper.setIsRecyclable(false)
            // `setGone(..., true)` removes the minus view along with its layout space.
            // `String.format` uses the default locale, so the decimal separator can differ between
            // devices.
            helper.setGone(R.id.iv_minus,true).setText(R.id.tv_meal_name,"${item.sportName}   x${item.duration}分钟")
                    .setText(R.id.tv_item_food_kilocalorie, "${String.format("%.2f", item.energyCount)}千卡")
        }
    }
