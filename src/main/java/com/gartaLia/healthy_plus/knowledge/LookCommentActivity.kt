/*
 * Shows one top-level comment and its replies for either a recipe or a sport item, and lets the
 * user reply, delete their own replies and toggle likes. registerObserver reads the intent extras,
 * starts the load and subscribes to the view model. Its observers fill the header views and the
 * shared reply list. User actions call the view model, and the results either trigger a full
 * reload (add, delete) or patch like counts locally. Three fields are shared between handlers and
 * observers: type picks the recipe or sport calls, clickCommnetLevel says which comment a like
 * result belongs to, and currentComment holds the reply last tapped.
 */
package com.gartaLia.healthy_plus.knowledge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.entity.CommentReplyBean
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.KeyBoardUtils
import com.gartalia.baselibrary.utils.TimeUtil
import com.gartalia.baselibrary.widget.BottomDialogView
import com.gartalia.baselibrary.widget.KeyMapDailog
import com.gartalia.baselibrary.widget.QCheckBox
import kotlinx.android.synthetic.main.activity_look_comment.*
import java.text.SimpleDateFormat

class LookCommentActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {
    /**
     * Id of the top comment on screen, from the "commentId" extra; it is used both to load the
     * thread and as the parent id when replying to the top comment.
     */
    private var commentID = ""
    /**
     * Id of the recipe or sport item the thread belongs to, passed to every add-comment call.
     */
    private var id = ""
    var inputDialog: KeyMapDailog? = null
    /**
     * Latest loaded top comment; it stays null until the first emission, so the header click
     * handlers do nothing before then.
     */
    private var commentBean: CommentBean? = null
    private lateinit var adapter: BaseQuickAdapter<CommentReplyBean, BaseViewHolder>
    /**
     * Set on each reply-item click; like results at level 2 and the options sheet act on it.
     */
    private lateinit var currentComment: CommentReplyBean

    companion object {
        const val RECIPE = 1
        const val SPORT = 2

        /**
         * type should be RECIPE or SPORT; any other value makes every when(type) branch in this
         * class do nothing.
         */
        fun start(context: Context, id: String, commentId: String, type: Int) {
            val intent = Intent(context, LookCommentActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("commentId", commentId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
    /**
     * The adapter is built on this same instance, so reloads clear and refill it in place instead
     * of replacing it.
     */
    val comment2s = arrayListOf<CommentReplyBean>()
    override fun layoutId() = R.layout.activity_look_comment
    /**
     * Set to 1 before liking the top comment and to 2 before liking a reply; the like observers
     * read it when the result arrives, so it must be set before the request.
     */
    var clickCommnetLevel:Int = 1
    var type:Int = RECIPE
    override fun initView(savedInstanceState: Bundle?) {
        rv.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<CommentReplyBean, BaseViewHolder>(R.layout.item_meaage_comment, comment2s) {
            override fun convert(holder: BaseViewHolder, item: CommentReplyBean) {
                holder.setBackgroundResource(R.id.rootView, R.color.white)
                    .setGone(R.id.tv_type, true)
                    .setGone(R.id.view, true)
                item.apply {
                    // A like count of 0 shows the "赞" label instead of the digit.
                    holder.setText(
                        R.id.tv_praise,
                        if (likes == 0) "赞" else likes.toString()
                    )
                        .setText(R.id.tv_name, userName)
                        .setText(
                            R.id.tv_time,
                            TimeUtil.tikoktFormatTime1(
                                SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(
                                    createdTime
                                ).time
                            )
                        )
                        .setText(R.id.tv_hospital, hospitalName + "  " + orgName)
                    // createdTime is on the 24-hour clock (HH)
                    holder.setText(R.id.tv_time, TimeUtil.tikoktFormatTime1(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createdTime).time))
                    // Renders as "<author>回复<replied-to name>：<text>", so every reply names whom
                    // it answers.
                    holder.setText(
                        R.id.tv_desc,
                        item.userName+"回复"+item.key2Name+"："+item.context
                    )
                    // The like box is checked only when likeStatus is exactly 1.
                    holder.getView<QCheckBox>(R.id.tv_praise)
                        .setChecked(likeStatus==1)
                    ImageLoader.loadPortrait(
                        this@LookCommentActivity,
                        userImg,
                        holder.getView(R.id.iv)
                    )
                }
            }

        }
        rv.adapter = adapter
        // Only these two child views reach the listener below; taps elsewhere on an item are
        // ignored.
        adapter.addChildClickViewIds(R.id.tv_desc, R.id.tv_praise)
        adapter.setOnItemChildClickListener { adapters, view, position ->
            currentComment = adapters.getItem(position) as CommentReplyBean
            when (view.id) {
                R.id.tv_desc->{
                    // own reply: offer reply/delete options, otherwise reply directly
                    if (currentComment.createdBy== App.currentUser.userId){
                        showCommentOptions(currentComment)
                    }else{
                        // Replying to another user's reply passes that reply's perentId, so the
                        // new reply joins the same parent and is not nested under the reply; the
                        // reply's author becomes the answered user.
                        showInputDialog(
                            currentComment.userName,
                            currentComment.perentId, currentComment.createdBy)
                    }
                }
                R.id.tv_praise->{
                    clickCommnetLevel = 2
                    when(type){
                        // The requested state is the opposite of the current one: likeStatus 0
                        // sends 1, anything else sends 0.
                        RECIPE-> viewModel.likeRecipe(
                            currentComment.commentId,
                            1,
                            if (currentComment.likeStatus == 0) 1 else 0
                        )
                        SPORT->{
                            // Sport comments are addressed by scommentId, recipe comments by
                            // commentId.
                            viewModel.likeSport(currentComment.scommentId, 1,
                                if (currentComment.likeStatus == 0) 1 else 0)
                        }
                    }
                }
            }
        }
        tv_comment.setOnClickListener {
            commentBean?.apply {
                // Replying to the top comment uses its own id as the parent and its author as the
                // answered user.
                showInputDialog(userName, commentID, createdBy)
            }

        }
        tv_comment_num.setOnClickListener {
            commentBean?.apply {
                showInputDialog(userName, commentID, createdBy)
            }
        }
        tv_praise_num.setOnClickListener {
            commentBean?.apply {
                clickCommnetLevel = 1
                when(type){
                    RECIPE-> viewModel.likeRecipe(
                        commentId,
                        1,
                        if (likeStatus == 0) 1 else 0
                    )
                    SPORT->{
                        viewModel.likeSport(scommentId, 1, if (likeStatus == 0) 1 else 0)
                    }
                }
            }
        }
    }

    private fun showCommentOptions(currentComment: CommentReplyBean) {
        val view = layoutInflater.inflate(R.layout.dialog_comment_del, null)
        val bottomDialogView = BottomDialogView(this, view, true, true)
        view.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener { bottomDialogView.dismiss() }
        view.findViewById<TextView>(R.id.tv_reply).setOnClickListener {
            showInputDialog(currentComment.userName, currentComment.perentId, currentComment.createdBy)
        }
        view.findViewById<TextView>(R.id.tv_del).setOnClickListener {
            // Deletion uses the id field matching type; the list refreshes through the
            // deleteResult observer, not here.
            when(type){
                SPORT->viewModel.deleteSportComment(currentComment.scommentId)
                RECIPE->viewModel.deleteRecipeComment(currentComment.commentId)
            }
            bottomDialogView.dismiss()
        }

        bottomDialogView.show()
    }

    override fun registerObserver() {
        super.registerObserver()
        // Extras are read before loadComment because that call depends on both type and commentID.
        commentID = intent.getStringExtra("commentId").toString()
        id = intent.getStringExtra("id").toString()
        type = intent.getIntExtra("type", RECIPE)
        loadComment()
        // This observer calls adapter.notifyDataSetChanged, so initView must have created the
        // adapter before the first value arrives.
        viewModel.comment.observe(this, Observer {
            commentBean = it
            ImageLoader.loadCommon(this, it.userImg, iv)
            tv_name.text = it.userName
            tv_time.text =
                TimeUtil.tikoktFormatTime1(SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(it.createdTime).time)
            // createdTime is on the 24-hour clock (HH)
            tv_time.text = TimeUtil.tikoktFormatTime1(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it.createdTime).time)
            tv_hospital.text = it.hospitalName + "  " + it.orgName
            tv_praise_num.text = it.likes.toString()
            tv_praise_num.isChecked = it.likeStatus == 1
            tv_desc.text = it.context
            // Cleared first so that a reload after adding or deleting does not duplicate replies.
            comment2s.clear()
            when(type){
               RECIPE-> {
                   // Title and counter use the size of the reply list matching type; the other
                   // list is ignored.
                   setTopBarTitle("${it.recipeCommentsList.size}条回复")
                   tv_comment_num.text = it.recipeCommentsList.size.toString()
                   comment2s.addAll(it.recipeCommentsList)
               }
               SPORT->{
                   setTopBarTitle("${it.sportCommentsList.size}条回复")
                   tv_comment_num.text = it.sportCommentsList.size.toString()
                   comment2s.addAll(it.sportCommentsList)
               }
            }
            adapter.notifyDataSetChanged()
        })

        viewModel.commentAdded.observe(this, Observer {
            // A successful add reloads the whole thread, then closes the input dialog.
            loadComment()
            inputDialog?.dismiss()
        })

        viewModel.deleteResult.observe(this, Observer {
            loadComment()
        })

        viewModel.recipeLiked.observe(this, Observer { it ->
            when (clickCommnetLevel) {
                1->{//评论
                    // The second element of the result is taken as the new status. Example: likes
                    // 3, status 0 → request 1 → result 1 → likes 4, box checked; a result of 0
                    // instead gives likes 2.
                    commentBean!!.likeStatus = it.second
                    commentBean!!.likes += (if (it.second != 0) 1 else -1)
                    tv_praise_num.text = commentBean!!.likes.toString()
                    tv_praise_num.isChecked = commentBean!!.likeStatus == 1
                }
                2->{
                    currentComment.likeStatus = it.second
                    currentComment.likes += (if (it.second != 0) 1 else -1)
                    adapter.notifyDataSetChanged()
                }
            }
        })

        viewModel.sportLikes.observe(this, Observer {
            when (clickCommnetLevel) {
                1->{//评论

                    // The sport result's value is not read; the local status is simply flipped and
                    // the count moved by one.
                    if (commentBean!!.likeStatus == 0){
                        commentBean!!.likeStatus = 1
                        commentBean!!.likes += 1
                    }else{
                        commentBean!!.likeStatus = 0
                        commentBean!!.likes-=1
                    }
                    tv_praise_num.text = commentBean!!.likes.toString()
                    tv_praise_num.isChecked = commentBean!!.likeStatus == 1
                }
                2->{
                    if (currentComment.likeStatus == 0){
                        currentComment.likeStatus =1
                        currentComment.likes+=1
                    }else{
                        currentComment.likeStatus =0
                        currentComment.likes-=1
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun loadComment(){
        when(type){
            // Both loaders are expected to feed viewModel.comment, whose observer picks the recipe
            // or sport reply list.
            RECIPE->viewModel.loadComment(commentID)
            SPORT->viewModel.loadCommentDetail(commentID)
        }
    }

    override fun initData() {
    }

    private fun showInputDialog(replyName: String = "", perentId: String = "0", answeredId:String="") {
        inputDialog =
            KeyMapDailog()
        inputDialog?.sendBackListener(object :
            KeyMapDailog.SendBackListener {
            override fun sendBack(inputText: String) {
                when(type){
                    // The replied-to ids are captured when the dialog is opened, so later taps do
                    // not change the target of a dialog already shown.
                    RECIPE-> viewModel.addRecipeComment(inputText, id,perentId,answeredId)
                    SPORT-> viewModel.addSportComment(inputText, id,perentId,answeredId)
                }

            }
        })
        inputDialog?.show(supportFragmentManager,null)
        KeyBoardUtils.openKeybord(inputDialog?.etContent,this)

        // show on the fragment manager commits a transaction that runs later, so the hint is
        // applied after a 100 ms delay rather than straight after show.
        Handler().postDelayed(
            {
                inputDialog?.setHint(if (replyName == "") "说点什么" else "@$replyName")
            },
            100
        )
    }

}
