/*
 * Binds each Foods item to a list row through BaseQuickAdapter, filling its name,
 * calorie-per-weight text and image.
 */
package com.gartaLia.healthy_plus.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.Foods
import com.gartalia.baselibrary.utils.ImageLoader

class FoodRecordAdapter(val foods: ArrayList<Foods>, layoutResId: Int, data: MutableList<Foods>?) :
    BaseQuickAdapter<Foods, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Foods) {
        // Chained setText calls fill both text views, so key1 120 and amount 100 render as
        // 120千卡/100克.
        helper.setText(R.id.tv_name, item.foodName).setText(R.id.tv_num, "${item.key1}千卡/${item.amount}克")
        ImageLoader.loadCommon(context, item.imgsrc, helper.getView<ImageView>(R.id.img))
    }
}
