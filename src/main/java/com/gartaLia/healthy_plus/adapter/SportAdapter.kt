/*
 * Shows sports as list cards, by default sharing item_diet and the empty layout with the recipe
 * list, and opens SportDetailActivity with only the tapped sport's sportId.
 */
package com.gartaLia.healthy_plus.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.knowledge.SportDetailActivity
import com.gartalia.baselibrary.utils.ImageLoader

/**
 * Any passed layout must hold the same view ids that convert sets.
 */
class SportAdapter(datas: ArrayList<SportBean>,layoutResId:Int = R.layout.item_diet) : BaseQuickAdapter<SportBean, BaseViewHolder>(layoutResId,datas) {
    init {
        setEmptyView(R.layout.empty_suggest)
        emptyLayout?.findViewById<TextView>(R.id.tv)?.setText("暂无相关结果")
        setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SportBean
            SportDetailActivity.launch(context, item.sportId)
        }
    }
    override fun convert(helper: BaseViewHolder, item: SportBean) {
        // Energy is always printed with two decimals in the default locale, so 12.5 becomes
        // 12.50千卡; tv_likes holds collectsCount.
        helper.setText(R.id.tv_name, item.sportName)
            .setText(R.id.tv_kal,  String.format("%.2f",item.energy.toDouble())   + "千卡")
            .setText(R.id.tv_comment, item.commentsCount.toString())
            .setText(R.id.tv_click, item.clicksCount.toString())
            .setText(R.id.tv_likes, item.collectsCount.toString())

        ImageLoader.loadCommon(context, item.sportImg, helper.getView(R.id.iv))
    }
}
