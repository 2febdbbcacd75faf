/*
 * Binds one UserSports item into a list row. It sets the sport name, the energy value with a 千卡
 * suffix, the comment, click and collect counts, and the sport image, following the same layout
 * ids as the recipe search rows.
 */
package com.gartaLia.healthy_plus.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.UserSports
import com.gartalia.baselibrary.utils.ImageLoader

class SearchSportAdapter(val userSportsList: List<UserSports>, layoutResId: Int, data: MutableList<UserSports>?) :
    BaseQuickAdapter<UserSports, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: UserSports) {
        holder.setText(R.id.tv_name, item.sportName)
            .setText(R.id.tv_kal, item.energy.toString() + "千卡")
            .setText(R.id.tv_num1, item.sportCommentsCount.toString())
            .setText(R.id.tv_num2, item.sportClicksCount.toString())
            .setText(R.id.tv_num3, item.sportCollectsCount.toString())
        // Loads the sport picture from sportImg into the row's iv view through the shared
        // ImageLoader.
        ImageLoader.loadCommon(context,item.sportImg,holder.getView<ImageView>(R.id.iv))
    }
}
