/*
 * Shows PeVideo items in a two-column grid, filled either by search results or, when the fragment
 * has arguments, by paged loads from UserViewModel driven by a pull-to-refresh layout. The "type"
 * argument picks the listing; attention mode sends no category and offers a bottom dialog of
 * recommended doctors whose follow state can be toggled singly or all at once. The video list, the
 * doctor list and their adapters are shared by LiveData observers, click handlers and an EventBus
 * subscriber, and tempPeVideo carries the clicked doctor from the click to the attentionDone
 * observer.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartaLia.healthy_plus.event.VideoStateEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartaLia.healthy_plus.entity.SearchBean
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.BottomDialogView
import com.gartalia.baselibrary.widget.QCheckBox
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeachVideoFragment : SearchFragment<UserViewModel>() {
    override var type: Int = 7
    /**
     * Sent with non-attention page loads and with every recommended-doctor request.
     */
    var category = 417
    private lateinit var adapter: BaseQuickAdapter<PeVideo, BaseViewHolder>
    private val videos = arrayListOf<PeVideo>()// 视频

    override var isNeedEventBus: Boolean = true
    /**
     * Backing list of docAdapter, replaced on each videoList result.
     */
    val docs = arrayListOf<PeVideo>()
    var docAdapter: BaseQuickAdapter<PeVideo, BaseViewHolder>? = null// 底部推荐医生
    var recommendDialog: BottomDialogView? = null
    /**
     * Set on each follow click and read when attentionDone fires.
     */
    var tempPeVideo: PeVideo? = null

    override fun initView(savedInstanceState: Bundle?, view: View) {
        rv.layoutManager = GridLayoutManager(context, 2)
        adapter = initVideoAdapter(videos)
        rv.adapter = adapter
        // Set before the branch so both modes can retitle the same empty layout.
        adapter.setEmptyView(R.layout.empty_suggest)
        // No arguments means search mode, where SearchFragment drives loading; otherwise paging is
        // wired here.
        if (arguments == null) {
            super.initView(savedInstanceState, view)
            adapter.emptyLayout?.findViewById<TextView>(R.id.tv)?.text = "暂无搜索结果"
        } else {
            setupRefreshAndObservers()
        }
    }

    private fun setupRefreshAndObservers() {
        // Only reached when arguments is non-null; a missing "type" key reads as 0, which is
        // RECOMMEND.
        val type = arguments!!.getInt("type")
        if (type == ATTENTION) {
            val btn = adapter.emptyLayout?.findViewById<Button>(R.id.btn_recommend)
            btn?.toVisible()
            btn?.setOnClickListener {
                showRecommendDialog()
            }
        }
        adapter.emptyLayout?.findViewById<TextView>(R.id.tv)?.text = if (type == ATTENTION) "还没有关注任何人\n关注专业医生，发现更多内容" else "暂无数据"
        // Hidden until the first page arrives so the empty message does not flash during loading.
        adapter.emptyLayout?.toGone()
        refresh_layout.setOnRefreshListener(OnRefreshListener {
            // Re-enabled because reaching the last page turns load more off.
            refresh_layout.setEnableLoadMore(true)
            pageIndex = 1
            viewModel.getVideoList(pageIndex, if (type == ATTENTION) null else category, type)
        })
        refresh_layout.setOnLoadMoreListener {
            pageIndex++
            viewModel.getVideoList(pageIndex, if (type == ATTENTION) null else category, type)
        }
        // Page 1 replaces the list and later pages append; with total 25 and loads of 10, 10 and
        // 5, size hits 25 on the third and load more is switched off.
        viewModel.videoPage.observe(this, Observer {
            it?.let {
                if (pageIndex == 1)
                    videos.clear()
                videos.addAll(it.list)
                adapter.notifyDataSetChanged()
                adapter.emptyLayout?.toVisible()
                if (videos.size == it.total)
                    refresh_layout.setEnableLoadMore(false)
            }
            // Both spinners are stopped even when the result is null.
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
        })
        viewModel.videoList.observe(this, Observer {
            docs.clear()
            docs.addAll(it.orEmpty())
            docAdapter?.notifyDataSetChanged()
        })
        viewModel.attentionDone.observe(this, Observer {
            // Flips the cached state only after the server call reports done, so the row label and
            // checkbox change together.
            tempPeVideo!!.isAttention = if (tempPeVideo!!.isAttention == 1) 0 else 1
            docAdapter!!.notifyDataSetChanged()
        })
        viewModel.allRecommendedFollowed.observe(this, Observer {
            // Every listed doctor is marked followed without refetching.
            for (video in docs) {
                video.isAttention = 1
            }
            docAdapter!!.notifyDataSetChanged()
        })
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Triggers the refresh listener, so the first page loads when the fragment becomes
        // visible.
        refresh_layout.autoRefresh()
    }

    private fun showRecommendDialog() {
        // Built once and reused; the doctor list is still refetched on every open below.
        if (recommendDialog == null) {
            val v = layoutInflater.inflate(R.layout.dialog_recommend_doc, null)
            // With no context the dialog stays null, is rebuilt on the next call, and show is
            // skipped.
            recommendDialog = context?.let { BottomDialogView(it, v, Gravity.BOTTOM) }
            v.findViewById<ImageView>(R.id.iv_close).setOnClickListener { recommendDialog!!.dismiss() }
            v.findViewById<Button>(R.id.btn_recommend).setOnClickListener { viewModel.followAllRecommended(category) }
            v.findViewById<RecyclerView>(R.id.rv).apply {
                layoutManager = LinearLayoutManager(this@TeachVideoFragment.context)
                docAdapter = object : BaseQuickAdapter<PeVideo, BaseViewHolder>(R.layout.item_attention, docs) {
                    override fun convert(holder: BaseViewHolder, item: PeVideo) {
                        // The organisation line joins the hospital and organisation names with no
                        // separator.
                        holder.setText(R.id.tv_name, item.realName)
                            .setText(R.id.tv_org, item.hosName + item.orgName)
                            .setText(R.id.tv_good, "擅长：" + item.goodAt)
                            .setText(R.id.cb_attention, if (item.isAttention == 1) "已关注" else "未关注")
                            .getView<QCheckBox>(R.id.cb_attention).isChecked = item.isAttention == 1
                        ImageLoader.loadCommon(context, item.userImg, holder.getView(R.id.iv_head))
                    }
                }
                adapter = docAdapter
                docAdapter!!.addChildClickViewIds(R.id.cb_attention)
                docAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                    tempPeVideo = adapter.getItem(position) as PeVideo
                    when (view.id) {
                        R.id.cb_attention ->
                            viewModel.changeAttention(tempPeVideo!!.createdBy.toString(), if (tempPeVideo!!.isAttention == 1) 0 else 1)
                    }
                }
            }
        }
        viewModel.getVideoListByCategory(category)
        recommendDialog?.show()
    }

    override fun initData() {}

    /**
     * Search pages follow the paging rule: page 1 replaces, later pages append.
     */
    override fun handleSearchResult(it: SearchBean?) {
        super.handleSearchResult(it)
        it?.let {
            if (pageIndex == 1)
                videos.clear()
            videos.addAll(it.peVideoList)
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoStateEvent) {
        // Syncs counts and flags changed elsewhere into every entry with the same videoId; the
        // grid is redrawn even when nothing matched.
        for (video in videos) {
            if (video.videoId == event.videoId) {
                video.collectCount = event.collectCount
                video.commentCount = event.commentCount
                video.isAttention = event.attention
                video.collect = event.collect
            }
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Values of the "type" argument; only ATTENTION changes behaviour here.
         */
        const val RECOMMEND = 0
        const val ATTENTION = 1
    }
}
