/*
 * Shows one sport entry with its cover, stats, steps and comments, and lets the user follow the
 * author, collect the entry, share it, edit it and post, reply to or like comments.
 * registerObserver starts the detail and comment loads on the view models and observes their
 * results. bindSportDetail stores the loaded entry in sportDetailBean, which the click handlers
 * from initView need before they do anything. Follow, collect and like results do not reload data;
 * the observers flip the local status fields and widgets. Posting a comment reloads the whole
 * comment list and rebuilds its adapter.
 */
package com.gartaLia.healthy_plus.knowledge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.jzvd.JzvdStd

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.CommentAdapter
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.entity.CommentReplyBean
import com.gartaLia.healthy_plus.entity.SportDetail
import com.gartaLia.healthy_plus.entity.Step
import com.gartaLia.healthy_plus.ui.activity.LargerImageActivity
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.ViewModelFactory
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.KeyBoardUtils
import com.gartalia.baselibrary.utils.NumberUtils
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.KeyMapDailog
import com.gartalia.baselibrary.widget.QCheckBox

import com.gartaLia.healthy_plus.dialog.ShareDialog

import kotlinx.android.synthetic.main.activity_sport_detail.*

class SportDetailActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {
    // Assigned in registerObserver; it sends follow requests, and its attentionDone result flips
    // the follow button.
    lateinit var userViewModel: UserViewModel
    // Read from the "id" intent extra that Launcher.launch puts in; used for every detail, comment
    // and share request.
    private var sportId: String = ""
    // Stays null until the first detail arrives; the share, follow and collect taps return early
    // while it is null, and the observers change its status fields in place.
    private var sportDetailBean: SportDetail? = null
    // Replaced by a new adapter every time the comment list is emitted.
    private lateinit var commentAdapter: CommentAdapter
    // Holds the most recently opened input dialog so the commentAdded observer can dismiss it.
    var inputDialog: KeyMapDailog? = null
    var commentBeans = arrayListOf<CommentBean>()
    // Set when a like area is tapped; it must be set before the sportLikes observer reads it.
    lateinit var currentComment: CommentBean
    override fun layoutId(): Int = R.layout.activity_sport_detail

    // Only wires click listeners; the data they use comes later from bindSportDetail.
    override fun initView(savedInstanceState: Bundle?) {
        tv_comment.setOnClickListener {
            showInputDialog()
        }
        iv_edit.setOnClickListener {
            var bundle = Bundle()
            bundle.putParcelable("bean", sportDetailBean)
            startActivity(CreateSportActivity::class.java, bundle)
        }
        //分享
        iv_share.setOnClickListener {
            val detail = sportDetailBean ?: return@setOnClickListener
            val dialog = ShareDialog(
                this,
                this,
                "https://share.example:8443/H5/#/sportDetail?userId=${App.currentUser?.userId}&sportId=${detail.sportId}",
                detail.sportImg,
                detail.sportName,
                detail.reminder
            )
            dialog.show()
        }
        //关注
        cb_attention.setOnClickListener {
            val detail = sportDetailBean ?: return@setOnClickListener
            //未关注
            when (detail.attentionStatus) {
                0 -> {
                    userViewModel.changeAttention(detail.createdBy, 1)
                }
                1 -> {
                    userViewModel.changeAttention(detail.createdBy, 0)
                }
            }
        }
        //收藏
        iv_collect.setOnClickListener {
            val detail = sportDetailBean ?: return@setOnClickListener
            // Same toggle as follow: status 0 asks to collect, 1 asks to uncollect. The UI waits
            // for sportCollectsUpdated.
            when (detail.collectStatus) {
                0 -> {//未收藏，点击后收藏
                    viewModel.toggleSportCollect(1, detail.sportId)
                }
                1 -> {//收藏了，点击后取消收藏
                    viewModel.toggleSportCollect(0, detail.sportId)
                }
            }
        }
    }

    // Left empty because all loading is started in registerObserver.
    override fun initData() {

    }

    override fun registerObserver() {
        super.registerObserver()
        userViewModel = ViewModelProvider(this, ViewModelFactory()).get(UserViewModel::class.java)
        lifecycle.addObserver(userViewModel)
        registorDefUIChange(userViewModel)
        // If the extra is absent, toString on the null result gives the text "null", which is then
        // used as the id.
        sportId = intent.getStringExtra("id").toString()
        // The load is requested before observing; the result still reaches the observer if
        // sportDetail keeps its latest value, as LiveData does.
        viewModel.loadSportDetail(sportId)
        viewModel.sportDetail.observe(this, Observer {
            bindSportDetail(it)
        })
        // Flips the local state instead of reloading. Example: status 0 with 12 collects becomes
        // status 1, 13, and the label reads "13收藏". This label uses the raw count, while
        // bindSportDetail formats it through NumberUtils.
        viewModel.sportCollectsUpdated.observe(this, Observer {
            val detail = sportDetailBean ?: return@Observer
            if (detail.collectStatus == 0) {
                detail.collectStatus = 1
                iv_collect.isChecked = true
                detail.collectsCount += 1
            } else {
                detail.collectStatus = 0
                iv_collect.isChecked = false
                detail.collectsCount -= 1
            }
            tv_collect_num.text = "${detail.collectsCount}收藏"
        })

//获取评论
        viewModel.loadSportComments(sportId)
        // commentBeans keeps a copy for the count label, but the adapter is built from the emitted
        // list itself.
        viewModel.comments.observe(this, Observer {
            commentBeans.clear()
            commentBeans.addAll(it)
            tv_comment_num.text = "评论(${commentBeans.size})"
            initCommentList(it)
        })
        //添加评论
        viewModel.commentAdded.observe(this, Observer {
            // Reloads the full list so the new comment appears, then closes the input dialog.
            viewModel.loadSportComments(sportId)
            inputDialog?.dismiss()
        })

        // Only a value of 1 counts as success. Example: likes 4 with status 0 becomes 5 with
        // status 1, and an untap reverses it. The full redraw makes the tapped row show this.
        viewModel.sportLikes.observe(this, Observer {
            if (it == 1) {//点赞成功
                if (currentComment.likeStatus == 0) {
                    currentComment.likeStatus = 1
                    currentComment.likes++
                } else {
                    currentComment.likeStatus = 0
                    currentComment.likes--
                }
                commentAdapter.notifyDataSetChanged()
            }
        })

        //关注
        userViewModel = ViewModelProvider(this, ViewModelFactory()).get(UserViewModel::class.java)
        lifecycle.addObserver(userViewModel)
        registorDefUIChange(userViewModel)
        // Flips from the current status, so it assumes the detail has loaded. 0 becomes followed
        // ("已关注"), anything else becomes not followed.
        userViewModel.attentionDone.observe(this, Observer {
            if (sportDetailBean!!.attentionStatus == 0) {
                cb_attention.isChecked = true
                cb_attention.text = "已关注"
                sportDetailBean!!.attentionStatus = 1
            } else {
                cb_attention.isChecked = false
                cb_attention.text = "未关注"
                sportDetailBean!!.attentionStatus = 0
            }
        })

        // Flips only collectStatus and the checkbox; unlike sportCollectsUpdated it leaves the
        // count untouched.
        viewModel.recipeCollectsUpdated.observe(this, Observer {
            when (sportDetailBean!!.collectStatus) {
                0 -> {//点了收藏后
                    sportDetailBean!!.collectStatus = 1
                    iv_collect.isChecked = true
                }
                1 -> {
                    sportDetailBean!!.collectStatus = 0
                    iv_collect.isChecked = false
                }
            }
        })
    }

    // A null result is ignored. The bean is stored before binding so the tap handlers and
    // observers see it.
    private fun bindSportDetail(bean: SportDetail?) {
        bean ?: return
        this.sportDetailBean = bean
        // For dataType 1 the author avatar, name and follow button are hidden.
        if (bean.dataType == 1) {
            iv_avatar.toGone()
            tv_username.toGone()
            cb_attention.toGone()
        }
        ImageLoader.loadCommon(this, bean.sportImg, iv_cover)
        tv_title.text = bean.sportName
        tv_sport_time.text = "${bean.duration}分钟"
        tv_energy.text = "${bean.energy}"
        tv_look_num.text = "${NumberUtils.format(bean.clicksCount)}"
        tv_collect_num.text = "${NumberUtils.format(bean.collectsCount)}"
        tv_strength.text = bean.strengthName
        tv_remark.text = bean.reminder
        ImageLoader.loadCommon(this, bean.userImg, iv_avatar)
        tv_username.text = bean.userName

        initStepList(bean.sportStepsList)
        // When viewing your own entry, follow is hidden and edit is shown.
        if (bean.userId == App.currentUser?.userId) {
            cb_attention.toGone()
            iv_edit.toVisible()
        }
        iv_collect.isChecked = bean.collectStatus == 1
        // Only the followed case is written; for other values the button keeps its current state.
        if (bean.attentionStatus == 1) {
            cb_attention.isChecked = true
            cb_attention.text = "已关注"
        }
        iv_avatar.setOnClickListener (UserAvatarClickListener(bean,this,bean))

    }

    private fun initStepList(sportSteps: ArrayList<Step>) {
        rv_step.layoutManager = LinearLayoutManager(this)
        val stepAdapter =
            object : BaseQuickAdapter<Step, BaseViewHolder>(R.layout.item_diet_step1, sportSteps) {
                override fun convert(holder: BaseViewHolder, item: Step) {
                    // Step labels come from the adapter position, so position 0 shows "步骤1".
                    holder.setText(R.id.tv_step, "步骤${holder.adapterPosition + 1}")
                    // Each media view is hidden when its URL is null or empty.
                    holder.setGone(R.id.iv_step, item.stepImg.isNullOrEmpty())
                    holder.setGone(R.id.video, item.stepVideo.isNullOrEmpty())
                    holder.setText(R.id.tv_step_content, item.stepContent)
                    val jzvdStd = holder.getView<JzvdStd>(R.id.video)
                    // With no image, the video is set up and its poster is loaded from the video
                    // URL. Otherwise only the image is loaded.
                    if (item.stepImg.isNullOrEmpty()) {
                        jzvdStd.setUp(item.stepVideo, "")
                        ImageLoader.loadCommon(
                            this@SportDetailActivity,
                            item.stepVideo,
                            jzvdStd.posterImageView
                        )
                    } else {
                        ImageLoader.loadCommon(
                            this@SportDetailActivity,
                            item.stepImg,
                            holder.getView<ImageView>(R.id.iv_step)
                        )
                    }
                }
            }
        rv_step.adapter = stepAdapter
        // Only the step image is registered for child clicks; tapping it opens LargerImageActivity
        // with that image.
        stepAdapter.addChildClickViewIds(R.id.iv_step)
        stepAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val sportSteps = adapter.getItem(position) as Step
                when (view.id) {
                    R.id.iv_step -> {
                        LargerImageActivity.start(
                            this@SportDetailActivity,
                            sportSteps.stepImg
                        )
                    }
                }
            }
        })
    }



    // Called on every comment emission, so the click listeners and the empty view are attached
    // again to each new adapter.
    private fun initCommentList(beanList: ArrayList<CommentBean>) {
        rv_comment.layoutManager = LinearLayoutManager(this)
        commentAdapter = CommentAdapter(beanList)
        rv_comment.adapter = commentAdapter
        commentAdapter.secondCommentClickListener =
            object : CommentAdapter.SecondCommentClickListener {
                override fun onSecondCommentClick(item: CommentReplyBean, position: Int, bean: CommentBean) {
                    // Position 2 opens the full thread of that comment; any other position opens a
                    // reply using the tapped reply's perentId and createdBy.
                    if (position == 2) {
                        LookCommentActivity.start(this@SportDetailActivity, sportId,bean.scommentId,LookCommentActivity.SPORT)
                    } else {
                        showInputDialog(item.userName, item.perentId, item.createdBy)
                    }

                }
            }
        commentAdapter.addChildClickViewIds(R.id.tv_step_content, R.id.tvReply, R.id.like_layout)
        commentAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                //父评论
                val commentBean = adapter.getItem(position) as CommentBean
                when (view.id) {
                    R.id.tv_step_content, R.id.tvReply -> {
                        // Tapping a top-level comment's text or reply button replies with that
                        // comment's scommentId as the parent id.
                        showInputDialog(commentBean.userName, commentBean.scommentId,commentBean.createdBy)
                    }
                    R.id.like_layout -> {
                        currentComment = commentBean
                        // Asks for like (last argument 1) when not liked and unlike (0) otherwise;
                        // the count changes only when sportLikes returns 1.
                        if (currentComment.likeStatus == 0) {
                            viewModel.likeSport(currentComment.scommentId, 1, 1)
                        } else {
                            viewModel.likeSport(currentComment.scommentId, 1, 0)
                        }

                    }
                }
            }
        })
        // Shown by the adapter while the list is empty, with the text "暂无评论".
        var emptyView = layoutInflater.inflate(R.layout.empty_suggest, null)
        emptyView.findViewById<TextView>(R.id.tv).text = "暂无评论"
        commentAdapter.setEmptyView(emptyView)

    }

    // The defaults mean a new top-level comment: parent "0", no answered user, and the hint "说点什么"
    // instead of "@name".
    private fun showInputDialog(replyName: String = "", perentId: String = "0",answeredId:String="") {
        inputDialog = KeyMapDailog()
        inputDialog?.sendBackListener(object : KeyMapDailog.SendBackListener {
            override fun sendBack(inputText: String) {
                // Sending only posts the comment; the commentAdded observer reloads the list and
                // dismisses this dialog.
                viewModel.addSportComment(inputText, sportId, perentId,answeredId)
            }
        })
        inputDialog?.show(supportFragmentManager, null)
        KeyBoardUtils.openKeybord(inputDialog?.etContent, this)
        // show commits the fragment transaction asynchronously, so the hint is set after 100 ms,
        // once the dialog's views are more likely to exist.
        Handler().postDelayed(Runnable {
            inputDialog?.setHint(if (replyName == "") "说点什么" else "@${replyName}")
        }, 100)
    }


    companion object Launcher {
        /**
         * With a null context the intent is built but nothing is started.
         */
        fun launch(context: Context?, sportId: String) {
            val intent = Intent(context, SportDetailActivity::class.java)
            intent.putExtra("id", sportId)
            context?.startActivity(intent)
        }
    }

}
