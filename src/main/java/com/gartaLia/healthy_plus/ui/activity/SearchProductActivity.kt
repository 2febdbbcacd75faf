/*
 * Searches goods by the typed keyword and shows the results with ProductListFragment's row
 * adapter. Each tap on search sends a new query, and the goods observer replaces the list.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.fragment.ProductListFragment
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_search_product.*

/** 搜索商品：按输入的关键字在所有分类（0）中查找商品。 */
class SearchProductActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_search_product

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("搜索商品")
        val adapter = ProductListFragment.ProductAdapter()
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        viewModel.goods.observe(this) { adapter.setList(it) }
        // An empty box still sends a request with an empty keyword.
        tv_search.setOnClickListener { viewModel.getGoods(1, 0, et_search.text.toString(), 1) }
    }

    override fun initData() {
    }
}
