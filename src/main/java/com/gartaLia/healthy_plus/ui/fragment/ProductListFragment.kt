/*
 * Lists the goods of one category from the "type" argument, loading them once when the view is
 * created; ProductAdapter is also used by the search screen.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.ProductBean
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.recycerview.*

/** 商城的一个分类：type 为分类 id，列出其中的商品。 */
class ProductListFragment : BaseFragment<UserViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?, view: View) {
        val adapter = ProductAdapter()
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        // Observed with viewLifecycleOwner, so a recreated view does not keep an old observer.
        viewModel.goods.observe(viewLifecycleOwner) { adapter.setList(it) }
        // Without arguments the category is 0, the same value the search screen uses for all
        // categories.
        viewModel.getGoods(1, arguments?.getInt("type") ?: 0, "", 1)
    }

    /** 商品列表的一行：名称和价格。 */
    class ProductAdapter : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_bill) {
        override fun convert(holder: BaseViewHolder, item: ProductBean) {
            // Uses the bill row layout, with the name in tv_desc and the price in tv_num.
            holder.setText(R.id.tv_desc, item.goodsName).setText(R.id.tv_num, item.price)
        }
    }
}
