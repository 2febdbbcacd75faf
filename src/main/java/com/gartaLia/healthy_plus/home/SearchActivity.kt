/*
 * Hosts a SearchResultFragment under the search box and passes each tap on the search button to it
 * as a trimmed keyword. The fragment merges successive result pages into one SearchBean. After
 * each page it rebuilds a ConcatAdapter that puts a title row above every category that has
 * results. Paging and the per-category adapter builders come from SearchFragment.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SearchBean
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*
import kotlinx.android.synthetic.main.activity_search.*

/** 搜索：输入关键字，结果在 SearchResultFragment 中按类别列出；"type" 为搜索范围（searchLabels，默认 8 全部）。 */
class SearchActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_search

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("搜索")
        // The type is set on the instance before the transaction. commitNow attaches the fragment
        // synchronously, so it exists before the click listener can call search.
        val fragment = SearchResultFragment().apply { type = intent.getIntExtra("type", 8) }
        supportFragmentManager.beginTransaction().add(R.id.fragment_content, fragment).commitNow()
        tv_search.setOnClickListener { fragment.search(et_search.text.toString().trim()) }
    }

    override fun initData() {}
}

/** 全局搜索的结果：食谱、运动、视频、报告、需求、商品，各有结果的类别在其标题下；无结果时显示空状态。 */
class SearchResultFragment : SearchFragment<UserViewModel>() {
    /**
     * Holds all pages of the current query and is replaced when page 1 arrives.
     */
    private var result = SearchBean()

    override fun initView(savedInstanceState: Bundle?, view: View) {
        super.initView(savedInstanceState, view)
        rv.layoutManager = LinearLayoutManager(context)
    }

    override fun handleSearchResult(it: SearchBean?) {
        // A null response is ignored. On a later page, an answer with all six lists empty is also
        // ignored, so the current view stays. On page 1 an all-empty answer continues and ends in
        // the empty state.
        if (it == null || pageIndex > 1 && listOf(it.userRecipes, it.userSportsList, it.peVideoList, it.reportList, it.userRequiresList, it.goodsSkuList).all { l -> l.isEmpty() }) return
        // A new query's first page starts a fresh SearchBean, so results of the previous keyword
        // do not stay.
        if (pageIndex == 1) result = SearchBean()
        result.userRecipes.addAll(it.userRecipes)
        result.userSportsList.addAll(it.userSportsList)
        result.peVideoList.addAll(it.peVideoList)
        result.reportList.addAll(it.reportList)
        result.userRequiresList.addAll(it.userRequiresList)
        result.goodsSkuList.addAll(it.goodsSkuList)
        // Each pair is a title and an adapter built over the accumulated list, and categories with
        // no data are dropped. For example, results with only recipes and goods yield four
        // adapters: recipe title, recipes, goods title, goods.
        val kinds = listOf(
            "食谱" to initRecipeAdapter(result.userRecipes), "运动" to initSportAdapter(result.userSportsList),
            "视频" to initVideoAdapter(result.peVideoList), "报告" to initReportAdapter(result.reportList),
            "需求" to initRequiresAdapter(result.userRequiresList), "商品" to initGoodsSkuAdapter(result.goodsSkuList)
        ).filter { kind -> kind.second.data.isNotEmpty() }
        // The whole adapter is rebuilt and replaced on every page rather than appended to.
        rv.adapter = if (kinds.isEmpty()) ConcatAdapter(label("暂无搜索结果", R.layout.empty_suggest))
        else ConcatAdapter(kinds.flatMap { (title, adapter) -> listOf(label(title, R.layout.item_search_kind), adapter) })
    }

    /**
     * A one-row adapter whose single item is the given text, bound to the tv view of the given
     * layout.
     */
    private fun label(text: String, layout: Int) = object : BaseQuickAdapter<String, BaseViewHolder>(layout, mutableListOf(text)) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv, item)
        }
    }
}
