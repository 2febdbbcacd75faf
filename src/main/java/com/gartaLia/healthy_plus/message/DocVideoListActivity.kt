/*
 * Shows a two-column, paged grid of videos filtered by the id passed in through launch, with
 * pull-to-refresh and load-more. Both refresh listeners only set pageIndex and ask the view model
 * for a page. The videoPage observer then decides from pageIndex whether to replace or extend the
 * shared videos list, which the adapter displays directly. Tapping a cell hands the whole list and
 * the tapped position to the player. Incoming VideoStateEvent messages patch matching entries in
 * place, so the grid reflects changes made elsewhere.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.gartaLia.healthy_plus.event.VideoStateEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.video.VideoPlayActivity
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import androidx.databinding.ViewDataBinding
import kotlinx.android.synthetic.main.activity_recycerview_refresh.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocVideoListActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_recycerview_refresh
    }

    companion object Launcher {
        /**
         * The document id travels as the "id" extra, which initView reads back and uses as the
         * createdBy filter for every page request.
         */
        fun launch(context: Context, docId: String) {
            val intent = Intent(context, DocVideoListActivity::class.java)
            intent.putExtra("id", docId)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: BaseQuickAdapter<PeVideo, BaseViewHolder>
    /**
     * The adapter is given this same list, so any change here only shows after a
     * notifyDataSetChanged call.
     */
    private val videos = arrayListOf<PeVideo>()
    /**
     * One-based page number; refresh sets it to 1 and each load-more adds one before requesting.
     */
    private var pageIndex = 1
    override var isNeedEventBus: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("宣教视频")
        // A missing extra becomes the text "null" through the string template rather than a Kotlin
        // null.
        val id = "${intent.getStringExtra("id")}"
        rv.layoutManager = GridLayoutManager(this, 2)
        adapter =
            object : BaseQuickAdapter<PeVideo, BaseViewHolder>(R.layout.item_teach_video, videos) {
                override fun convert(holder: BaseViewHolder, item: PeVideo) {
                    holder.setText(R.id.tv_title, item.videoName)
                        .setText(R.id.tv_name, item.realName).setText(
                            R.id.tv_project,
                            item.hosName + "  " + item.orgName
                        )
                        .setGone(R.id.iv_jx, item.isSelected == 0)
                        .setText(R.id.tv_follow, if (item.isAttention == 1) "已关注" else "")
                    ImageLoader.loadCommon(context, item.videoUrl, holder.getView(R.id.iv_video))
                    ImageLoader.loadCommon(context, item.userImg, holder.getView(R.id.iv_doctor))

                }
            }
        adapter.setOnItemClickListener { adapter, _, position ->
            val peVideo = adapter.getItem(position) as PeVideo
            val bundle = Bundle().apply {
                this.putString("id", peVideo.videoId)
                // The whole loaded list and the position are passed along, not just the tapped
                // video.
                putParcelableArrayList("data", videos)
                putInt("position", position)
            }
            startActivity(VideoPlayActivity::class.java, bundle)
        }
        rv.adapter = adapter
        //加载更多
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Incremented before the request, so the observer sees a value above 1 and appends
                // instead of clearing.
                pageIndex += 1
                viewModel.getVideoList(pageIndex, pageSize = 10, createdBy = id)
            }
        })
        //刷新
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageIndex = 1
                viewModel.getVideoList(pageIndex, pageSize = 10, createdBy = id)
            }
        })
        viewModel.videoPage.observe(this,
            Observer {
                it?.let {
                    // Page 1 means a refresh, so old items are dropped first. For example, after
                    // two load-mores pageIndex is 3 and the new ten items are appended after the
                    // first twenty.
                    if (pageIndex == 1) {
                        videos.clear()
                    }
                    videos.addAll(it.list)
                    adapter.notifyDataSetChanged()
                }
                // Both indicators are stopped even when the page is null, so a failed request does
                // not leave a spinner running.
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
            })
        // Called after the observer is registered, so the first page, loaded through onRefresh, is
        // not missed.
        refresh_layout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoStateEvent) {
        // Every entry with the same videoId is updated, not just the first. Nothing changes when
        // no entry matches.
        videos.forEach {
            if (it.videoId == event.videoId) {
                it.collectCount = event.collectCount
                it.commentCount = event.commentCount
                it.isAttention = event.attention
                it.collect = event.collect
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun initData() {

    }

}
