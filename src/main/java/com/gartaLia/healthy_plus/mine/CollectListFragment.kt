/*
 * Shows one category of the user's saved items and lets the user remove items from the list. The
 * "type" argument picks both the collection requested from UserViewModel and the update call that
 * cancels an item. Each collectionPage result replaces the whole list, and pull-to-refresh asks
 * for page 1 again.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.CollectionItemBean
import com.gartaLia.healthy_plus.net.UpdateRecipeCollectsCoroutine
import com.gartaLia.healthy_plus.net.UpdateSportCollectsCoroutine
import com.gartaLia.healthy_plus.net.UpdateVideoCollectCoroutine
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.base.BaseResponse
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*
import kotlinx.coroutines.CoroutineScope

/** 我的收藏的一个标签页：type 0 膳食，1 运动，2 产品，3 宣教视频；取消收藏后从列表中移除。 */
class CollectListFragment : BaseFragment<UserViewModel, ViewDataBinding>() {

    /**
     * Read from the arguments on every access, and falls back to 0 when none were set.
     */
    private val type get() = arguments?.getInt("type") ?: 0
    private val adapter = object : BaseQuickAdapter<CollectionItemBean, BaseViewHolder>(R.layout.item_collect) {
        override fun convert(holder: BaseViewHolder, item: CollectionItemBean) {
            // The cancel button is hidden for type 2, so only the other types can reach the click
            // handler below.
            holder.setText(R.id.tv_name, item.name).setGone(R.id.tv_cancel, type == 2)
        }
    }

    override fun layoutId() = R.layout.activity_recycerview_refresh

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_cancel)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Types 0 and 1 use their own cancel calls. Any other type goes through
            // UpdateVideoCollectCoroutine, and since the button is hidden for type 2, that means
            // type 3.
            val cancel: suspend (CoroutineScope) -> BaseResponse<Any?> = when (type) {
                0 -> UpdateRecipeCollectsCoroutine(0, item.forId)
                1 -> UpdateSportCollectsCoroutine(0, item.forId)
                else -> UpdateVideoCollectCoroutine(0, item.forId)
            }
            // The row is removed locally in the result callback instead of reloading the page.
            viewModel.launchOnlyresult(cancel, { adapter.remove(item) })
        }
        refresh_layout.setOnRefreshListener(OnRefreshListener { viewModel.getCollections("", type, 1) })
        viewModel.collectionPage.observe(viewLifecycleOwner) {
            adapter.setList(it?.list)
            refresh_layout.finishRefresh()
        }
        viewModel.getCollections("", type, 1)
    }
}
