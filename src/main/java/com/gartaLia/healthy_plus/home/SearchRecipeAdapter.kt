/*
 * Binds one UserRecipes item into a row of the layout given to the constructor. It fills in the
 * name, the calorie value with a 千卡 suffix, three counters and an image. Rows come from the data
 * list handed to BaseQuickAdapter.
 */
package com.gartaLia.healthy_plus.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.UserRecipes
import com.gartalia.baselibrary.utils.ImageLoader

class SearchRecipeAdapter(val userRecipes: List<UserRecipes>, layoutResId: Int, data: MutableList<UserRecipes>?) :
    BaseQuickAdapter<UserRecipes, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: UserRecipes) {
        // Each setText returns the holder, so the calls chain; tv_num1, tv_num2 and tv_num3 hold
        // the comment, click and collect counts.
        holder.setText(R.id.tv_name, item.recipeName)
            .setText(R.id.tv_kal, item.calori.toString() + "千卡")
            .setText(R.id.tv_num1, item.recipeCommentsCount.toString())
            .setText(R.id.tv_num2, item.recipeClicksCount.toString())
            .setText(R.id.tv_num3, item.recipeCollectsCount.toString())
        // The image is loaded from recipeImg into the row's iv view, using the adapter's context.
        ImageLoader.loadCommon(context, item.recipeImg, holder.getView<ImageView>(R.id.iv))
    }
}
