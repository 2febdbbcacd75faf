/*
 * Shows recipes as list cards and opens RecipeDetailActivity with the tapped recipe's foodId and
 * type. When the list is empty, an empty-suggestion layout reading 暂无相关结果 is shown instead.
 */
package com.gartaLia.healthy_plus.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.knowledge.RecipeDetailActivity
import com.gartalia.baselibrary.utils.ImageLoader
import java.text.NumberFormat

/**
 * Layout defaults to item_diet; any other layout passed must contain the same view ids that
 * convert sets.
 */
class RecipeAdapter(datas: ArrayList<RecipeBean>,layoutResId:Int = R.layout.item_diet) :
    BaseQuickAdapter<RecipeBean, BaseViewHolder>( layoutResId,datas) {




    init {
        setEmptyView(R.layout.empty_suggest)
        emptyLayout?.findViewById<TextView>(R.id.tv)?.setText("暂无相关结果")
        setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RecipeBean
            RecipeDetailActivity.launch(context, item.foodId,item.type)

        }
    }

    override fun convert(helper: BaseViewHolder, item: RecipeBean) {
        // Calories go through the default-locale NumberFormat, so 1234.5 shows as 1,234.5千卡 in an
        // English locale; tv_likes shows the collect count, not a like count.
        helper.setText(R.id.tv_name, item.foodName)
            .setText(R.id.tv_kal, NumberFormat.getInstance().format(item.calori.toDouble())  + "千卡")
            .setText(R.id.tv_comment, item.commentsCount.toString())
            .setText(R.id.tv_click, item.clicksCount.toString())
            .setText(R.id.tv_likes, item.collectsCount.toString())

        ImageLoader.loadCommon(context, item.foodImg, helper.getView(R.id.iv))
    }


}
