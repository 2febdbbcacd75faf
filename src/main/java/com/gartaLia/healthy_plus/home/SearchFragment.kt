/*
 * Serves as a base for search-result lists: it connects the refresh layout's pull-to-refresh and
 * load-more gestures to viewModel.searchGlobal, using the shared keyword, pageIndex and type
 * fields. Every emission of viewModel.searchResult goes to handleSearchResult, which subclasses
 * override to fill their own list. Both the refresh and load-more animations are then ended. The
 * init*Adapter methods build adapters for reports, recipes, sports, goods, videos and
 * requirements. Each adapter's click handler opens a detail activity, or a WebActivity route built
 * from the clicked item's ids.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.entity.GoodsSku
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartaLia.healthy_plus.entity.Report
import com.gartaLia.healthy_plus.entity.SearchBean
import com.gartaLia.healthy_plus.entity.UserRecipes
import com.gartaLia.healthy_plus.entity.UserRequires
import com.gartaLia.healthy_plus.entity.UserSports
import com.gartaLia.healthy_plus.knowledge.RecipeDetailActivity
import com.gartaLia.healthy_plus.knowledge.SportDetailActivity
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.video.VideoPlayActivity
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.ImageLoader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 描述：一个包含了上拉加载和下拉刷新的RecyclerView列表界面
 */
abstract class SearchFragment<T> : BaseFragment<UserViewModel, ViewDataBinding>() {

    override fun layoutId(): Int = R.layout.activity_recycerview_refresh

    /**
     * One-based page number sent with every request; refresh and a new keyword reset it to 1, and
     * load-more advances it by one.
     */
    open var pageIndex = 1
    /**
     * Sent as the third argument of searchGlobal; it is open so each subclass can supply its own
     * category value.
     */
    open var type = 8
    /**
     * Last query sent; search compares against it so repeating the same text sends no request.
     */
    var keyword = ""

    /**
     * 所有的view初始化使用该方法
     */
    override fun initView(savedInstanceState: Bundle?, view: View) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(OnRefreshListener { refreshLayout ->
                pageIndex = 1
                viewModel.searchGlobal(keyword,pageIndex,type)
            })
        // pageIndex is incremented before the request, so the first load-more after a refresh asks
        // for page 2.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
                pageIndex++
                viewModel.searchGlobal(keyword,pageIndex,type)
            })

        // Clearing this owner's observers first means running initView again does not register a
        // second observer that would handle each result twice.
        viewModel.searchResult.removeObservers(this)
        viewModel.searchResult.observe(this){
            if (it != null) {
                handleSearchResult(it)
            }
            // Both finish calls run whichever gesture started the request, and also when the
            // result is null, so neither animation is left spinning.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }

    /**
     * No-op by default; the observer only calls it with a non-null result, so overrides see null
     * only if called from elsewhere.
     */
    open fun handleSearchResult(it: SearchBean?){}

    /**
     * A different keyword restarts paging at page 1; an identical one is ignored even if the
     * earlier request failed.
     */
    fun search(keyword: String){
        if (this.keyword != keyword){
            this.keyword = keyword
            pageIndex = 1
            viewModel.searchGlobal(keyword, pageIndex, type)
        }
    }

    open fun initReportAdapter(reportList: MutableList<Report>): BaseQuickAdapter<Report, BaseViewHolder> {
        return SearchReportAdapter(
            reportList,
            R.layout.item_report, reportList
        ).apply {
            // The route depends on flag and inType: flag "1" with inType 3 opens manually, flag
            // "1" with inType 4 opens reportYun, and flag "2" opens nutritionReport. Any other
            // combination does nothing.
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as Report
                if (item.flag == "1") {
                    if (item.inType == 3) {
                        // context is null once the fragment is detached, and let then skips the
                        // launch.
                        this@SearchFragment.context?.let {
                            WebActivity.start(it, "", "manually?ingredientId=${item.ingredientId}")
                        }
                    }
                    if (item.inType == 4) {
                        this@SearchFragment.context?.let {
                            WebActivity.start(
                                it,
                                "",
                                "reportYun?ingredientId=${item.ingredientId}"
                            )
                        }
                    }
                }
                if (item.flag == "2") {
                    this@SearchFragment.context?.let {
                        // This route fills its ingredientId parameter from outpatientId, not from
                        // ingredientId.
                        WebActivity.start(
                            it,
                            "",
                            "nutritionReport?ingredientId=${item.outpatientId}"
                        )
                    }
                }
            }
        }
    }



    open fun initRecipeAdapter(userRecipes: MutableList<UserRecipes>): BaseQuickAdapter<UserRecipes, BaseViewHolder> {
        return SearchRecipeAdapter(
            userRecipes,
            R.layout.item_diet,
            userRecipes
        ).apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as UserRecipes
                // context is passed as-is here, without the null check the WebActivity routes use.
                RecipeDetailActivity.launch(
                    this@SearchFragment.context,
                    item.recipeId,
                    item.type
                )
            }
        }
    }



    open fun initSportAdapter(userSportsList: MutableList<UserSports>): BaseQuickAdapter<UserSports, BaseViewHolder> {
        // Sport results reuse the item_diet layout that the recipe list uses.
        return SearchSportAdapter(
            userSportsList,
            R.layout.item_diet,
            userSportsList
        ).apply {
            setOnItemClickListener { adapter, view, position ->
                val sportBean = adapter.getItem(position) as UserSports
                SportDetailActivity.launch(this@SearchFragment.context, sportBean.sportId)
            }
        }
    }

    open fun initGoodsSkuAdapter(goodsSkuList: MutableList<GoodsSku>): BaseQuickAdapter<GoodsSku, BaseViewHolder> {
        return object :
            BaseQuickAdapter<GoodsSku, BaseViewHolder>(R.layout.item_product, goodsSkuList) {

            override fun convert(holder: BaseViewHolder, item: GoodsSku) {
                holder.setText(R.id.name, item.spuName)
                    .setText(
                        R.id.tv_price,
                        formatPrice(
                            item.isRedeem,
                            item.salePrice,
                            item.integralPrice
                        )
                    )
                    .setText(R.id.tv_num, "已售${item.saleCount}")
                    .setText(
                        R.id.tv_freight,
                        if (item.freight != "0" && item.freight != "0.0") "运费￥${item.freight}" else "包邮"
                    )
                ImageLoader.loadCommon(context,item.imgUrl,holder.getView<ImageView>(R.id.image))
            }

            // Price text depends on the redeem mode of the item
            private fun formatPrice(redeem: Int, salePrice: Number, integralPrice: Number): String {
                // For example, with salePrice 10 and integralPrice 200, mode 0 gives
                // "10健康币或200积分", mode 2 gives "200积分", and an unlisted mode such as 5 gives "￥10".
                return when (redeem) {
                    0 -> "${salePrice}健康币或${integralPrice}积分"
                    1 -> "${salePrice}健康币或"
                    2 -> "${integralPrice}积分"
                    else -> "￥${salePrice}"
                }
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as GoodsSku
                this@SearchFragment.context?.let {
                    // The product page needs both skuId and spuId in its query string.
                    WebActivity.start(
                        it,
                        "",
                        "product?skuId=${item.skuId}&spuId=${item.spuId}"
                    )
                }
            }
        }
    }

  /**
   * The parameter is an ArrayList because Bundle.putParcelableArrayList requires one.
   */
  open  fun initVideoAdapter(peVideoList: ArrayList<PeVideo>): BaseQuickAdapter<PeVideo, BaseViewHolder> {
        return SearchVideoAdapter(peVideoList,R.layout.item_teach_video,peVideoList).apply {
            setOnItemClickListener { adapter, view, position ->
                val peVideo = adapter.getItem(position) as PeVideo
                val bundle = Bundle()
                bundle.putString("id",peVideo.videoId)
                // The whole result list and the clicked position are passed along with the video
                // id, so the player receives every result, not just the one tapped.
                bundle.putParcelableArrayList("data",peVideoList)
                bundle.putInt("position",position)
                startActivity(VideoPlayActivity::class.java,bundle)
            }
        }
    }



  open  fun initRequiresAdapter(userRequiresList: MutableList<UserRequires>): BaseQuickAdapter<UserRequires, BaseViewHolder> {
        // Clicks open the hosReDetail page keyed by requireId, skipped when no context is
        // available.
        return SearchRequiresAdapter(userRequiresList, R.layout.item_need, userRequiresList).apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as UserRequires
                this@SearchFragment.context?.let {
                    WebActivity.start(it, "", "hosReDetail?requireId=${item.requireId}")
                }
            }
        }
    }

}
