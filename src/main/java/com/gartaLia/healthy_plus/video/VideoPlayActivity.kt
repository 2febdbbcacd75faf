/*
 * Plays one video from the "data" list and manages its comments, favourite and follow state. Each
 * button sends a toggle request through UserViewModel. The matching result observer then flips the
 * local PeVideo and calls changed(), which redraws through show() and broadcasts VideoStateEvent,
 * keeping this copy and the opening list in step. Comments are reloaded from the server after
 * every post or like. perentId and answeredId hold the target of the next comment until a post
 * succeeds.
 */
package com.gartaLia.healthy_plus.video

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.VideoCommentAdapter
import com.gartaLia.healthy_plus.entity.CommentReplyBean
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartaLia.healthy_plus.event.VideoStateEvent
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_video_play.*
import org.greenrobot.eventbus.EventBus

/**
 * 播放宣教视频："data" 中第 "position" 条（JzvdStd），下面是它的评论；可收藏、关注作者、发评论，
 * 状态变了发出 VideoStateEvent，列表据此更新这一项。
 */
class VideoPlayActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    /**
     * Unpacked from the intent; only this page's result observers change its fields.
     */
    private lateinit var video: PeVideo
    private val comments = arrayListOf<CommentBean>()
    private val adapter = VideoCommentAdapter(comments)
    /**
     * "0" with an empty answeredId posts a top-level comment; reply() sets both values together.
     */
    private var perentId = "0"
    private var answeredId = ""

    override fun layoutId() = R.layout.activity_video_play

    override fun initView(savedInstanceState: Bundle?) {
        // Throws when "data" is missing or "position" is outside the list; position defaults to 0.
        video = intent.getParcelableArrayListExtra<PeVideo>("data")!![intent.getIntExtra("position", 0)]
        setTopBarTitle(video.videoName)
        jz_video.setUp(video.videoUrl, video.videoName)
        ImageLoader.loadCommon(this, video.videoUrl, jz_video.posterImageView)
        tv_name.text = video.realName
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // a comment or a reply liked (cb_good) or answered (tv_reply)
        adapter.addChildClickViewIds(R.id.cb_good, R.id.tv_reply)
        adapter.setOnItemChildClickListener { _, view, position ->
            val c = comments[position]
            // A like toggles: likeStatus 1 sends 0, any other value sends 1. Answering a top-level
            // comment uses that comment's own id as the parent.
            if (view.id == R.id.cb_good) viewModel.praiseVideoComment(if (c.likeStatus == 1) 0 else 1, c.commentId) else reply(c.commentId, c.createdBy, c.userName)
        }
        adapter.setSecondCommentClickListener(object : VideoCommentAdapter.SecondCommentClickListener {
            override fun onSecondCommentClick(item: CommentReplyBean, position: Int, commentBean: CommentBean, type: Int) {
                // Type 2 is a like on a reply. Any other type answers the reply's author but keeps
                // the top-level comment as parent, so threads stay one level deep.
                if (type == 2) viewModel.praiseVideoComment(if (item.likeStatus == 1) 0 else 1, item.commentId)
                else reply(commentBean.commentId, item.createdBy, item.userName)
            }
        })
        // Sends the opposite of the current state; the local value changes only when
        // videoCollectDone fires.
        tv_collect.setOnClickListener { viewModel.collectVideo(if (video.collect == 1) 0 else 1, video.videoId) }
        tv_attention.setOnClickListener { viewModel.changeAttention(video.createdBy, if (video.isAttention == 1) 0 else 1) }
        btn_send.setOnClickListener {
            if (et_comment.text.isBlank()) ToastUtil.shortToast("请输入评论内容")
            else viewModel.addVideoComment(et_comment.text.toString(), video.videoId, perentId, answeredId)
        }
        show()
    }

    override fun initData() {
        viewModel.commentList.observe(this) {
            comments.clear()
            it?.let { comments.addAll(it) }
            adapter.notifyDataSetChanged()
            // The count is set from the size of the returned list.
            video.commentCount = comments.size
            changed()
        }
        viewModel.videoCollectDone.observe(this) {
            video.collect = if (video.collect == 1) 0 else 1
            // Applied after the flip: collect 0 with count 5 becomes collect 1 with count 6, then
            // returns to 0 and 5 on the next success.
            video.collectCount += if (video.collect == 1) 1 else -1
            changed()
        }
        viewModel.attentionDone.observe(this) {
            video.isAttention = if (video.isAttention == 1) 0 else 1
            changed()
        }
        // addVideoComment answers through collectDone
        viewModel.collectDone.observe(this) {
            // Clears the box and resets the target to a top-level comment before reloading, so the
            // next post does not go to the previous reply target.
            et_comment.setText("")
            reply("0", "", "")
            viewModel.getVideoComments(video.videoId)
        }
        // Like state comes from a fresh reload rather than a local toggle.
        viewModel.videoCommentPraiseDone.observe(this) { viewModel.getVideoComments(video.videoId) }
        viewModel.getVideoComments(video.videoId)
    }

    /** 回复 [name] 的评论 [id]（"0"：评论视频本身） */
    private fun reply(id: String, to: String, name: String) {
        perentId = id
        answeredId = to
        et_comment.hint = if (name.isEmpty()) "说点什么" else "@$name"
    }

    private fun show() {
        tv_collect.text = "${if (video.collect == 1) "已收藏" else "收藏"} ${video.collectCount}"
        tv_attention.text = if (video.isAttention == 1) "已关注" else "关注"
        tv_comment_num.text = "评论 ${video.commentCount}"
    }

    private fun changed() {
        show()
        // Carries every state field the list item shows, so a receiver can update its item without
        // reloading.
        EventBus.getDefault().post(VideoStateEvent(video.videoId, video.collectCount, video.commentCount, video.isAttention, video.collect))
    }

    override fun onPause() {
        super.onPause()
        // Releases the player whenever the page leaves the foreground, including when another page
        // covers it.
        Jzvd.releaseAllVideos()
    }
}
