/*
 * Binds one UserRequires item into a list row, filling in its title, creator name, content,
 * comment and view counts, and reward total. It also loads the creator's picture. Rows come from
 * the data list passed to BaseQuickAdapter.
 */
package com.gartaLia.healthy_plus.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.UserRequires
import com.gartalia.baselibrary.utils.ImageLoader

class SearchRequiresAdapter(val userRequiresList: List<UserRequires>, layoutResId: Int, data: MutableList<UserRequires>?) :
    BaseQuickAdapter<UserRequires, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: UserRequires) {
        // The three numeric fields are turned into text with toString before being set on their
        // views.
        holder.setText(R.id.tv_title, item.requireName)
            .setText(R.id.tv_name, item.createdByName)
            .setText(R.id.tv_content, item.requireContent)
            .setText(R.id.tv_num1, item.requireCommontsCount.toString())
            .setText(R.id.tv_num2, item.requireViewsCount.toString())
            .setText(R.id.tv_jf, item.rewardTotal.toString())
        // The row image is the creator's picture, from createdByImg, loaded into the row's iv
        // view.
        ImageLoader.loadCommon(context, item.createdByImg, holder.getView<ImageView>(R.id.iv))
    }
}
