/*
 * Lists one user's recipes with pull-to-refresh and load-more, sharing one recipes list with
 * RecipeAdapter. Both gestures call loadMyRecipes with the page in pageIndex, and the single
 * observer uses that page to decide whether to replace or append. autoRefresh starts the first
 * load after the observer is in place.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.RecipeAdapter
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*

/** 一位用户（"id"）发布的全部食谱，下拉刷新、上拉加载更多。 */
class RecipeListActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {
    private val recipes = arrayListOf<RecipeBean>()
    private var pageIndex = 1

    override fun layoutId() = R.layout.activity_recycerview_refresh

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("食谱")
        val id = intent.getStringExtra("id").orEmpty()
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = RecipeAdapter(recipes, R.layout.item_recipe)
        // Refresh goes back to page 1, so the next result clears the list.
        refresh_layout.setOnRefreshListener(OnRefreshListener { pageIndex = 1; viewModel.loadMyRecipes(pageIndex, id) })
        refresh_layout.setOnLoadMoreListener(OnLoadMoreListener { pageIndex++; viewModel.loadMyRecipes(pageIndex, id) })
        viewModel.recipeList.observe(this) {
            // The choice depends on pageIndex when the result arrives. For example, after pages 1
            // to 3, a refresh sets 1 and the list restarts with the new first page.
            if (pageIndex == 1) recipes.clear()
            it?.let { recipes.addAll(it.list) }
            // The adapter reads recipes directly, so the whole list is redrawn after it changes.
            rv.adapter?.notifyDataSetChanged()
            // Both finish calls run on every result, so whichever gesture started the load stops
            // its animation.
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
        }
        refresh_layout.autoRefresh()
    }

    override fun initData() {}

    companion object {
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, RecipeListActivity::class.java).putExtra("id", id))
        }
    }
}
