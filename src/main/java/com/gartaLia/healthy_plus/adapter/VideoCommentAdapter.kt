/*
 * Binds top-level video comments into rows showing likes, name, relative time, text, author badge
 * and avatar, and nests a second list of each comment's replies. The nested list and the "more"
 * label share one bound, showCommentCount + 2, so raising showCommentCount and rebinding shows
 * more replies. Like and reply taps on a nested row reach the single listener set through
 * setSecondCommentClickListener; until one is set, those taps do nothing.
 */
package com.gartaLia.healthy_plus.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.entity.CommentReplyBean
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.TimeUtil
import com.gartalia.baselibrary.widget.QCheckBox

import java.text.SimpleDateFormat

class VideoCommentAdapter(datas: ArrayList<CommentBean>) : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_video_comment, datas) {
    /**
     * Stays null until setSecondCommentClickListener is called.
     */
    private var secondCommentListener: SecondCommentClickListener? = null

    interface SecondCommentClickListener {
        fun onSecondCommentClick(item: CommentReplyBean, position: Int, commentBean: CommentBean, type: Int)
    }
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        val tv_praise_num = holder.getView<QCheckBox>(R.id.cb_good)
        val bean = item
        holder.setText(R.id.cb_good, bean.likes.toString())
                .setText(R.id.tv_name, bean.userName)
                .setText(R.id.tv_time, TimeUtil.tikoktFormatTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.createdTime).time))
                .setText(R.id.tv_desc, bean.context)
                .setGone(R.id.tv_author, item.isAuthor==0)
                .setGone(R.id.tv_more,(item.videoCommentsList==null || item.videoCommentsList.isEmpty() ||item.videoCommentsList.size<=2))
        ImageLoader.loadPortrait(context,bean.userImg,holder.getView(R.id.iv_head))
        // Only likeStatus 1 shows as liked; any other value leaves the box unchecked.
        tv_praise_num.isChecked=bean.likeStatus==1
        bindChildComments(holder.getView(R.id.rv_reply), item.videoCommentsList,item)

        holder.getView<TextView>(R.id.tv_more).apply {
            // Example: with 5 replies and showCommentCount 0, 5 > 2 gives the expand text and a
            // down arrow; with showCommentCount 3, 5 <= 5 gives the collapse text and an up arrow.
            text= if(item.videoCommentsList.size<= (item.showCommentCount+2)) "——收起" else "——查看更多评论"
            setCompoundDrawablesWithIntrinsicBounds(0,0,if(item.videoCommentsList.size<=(item.showCommentCount+2))R.mipmap.icon_arrow_up else R.mipmap.arrow_down,0)
        }
    }

    private fun bindChildComments(rv: RecyclerView, recipeCommentsList: ArrayList<CommentReplyBean>, comment:CommentBean){
        // A new layout manager and adapter are built on every bind, so the nested list always
        // reads the current comment and its count.
        rv.layoutManager=LinearLayoutManager(context)
        val adapter=object : BaseQuickAdapter<CommentReplyBean, BaseViewHolder>(R.layout.item_video_comment, recipeCommentsList) {
            // Shows at most showCommentCount + 2 replies
            override fun getItemCount(): Int {
                // Example: 7 replies with showCommentCount 2 show min(7, 4) = 4 rows.
                return if(recipeCommentsList.size<(comment.showCommentCount+2)) recipeCommentsList.size else { comment.showCommentCount+2 }
            }
            override fun convert(holder: BaseViewHolder, item: CommentReplyBean) {
                // Keeps these holders out of RecyclerView's reuse pool.
                holder.setIsRecyclable(false)
                val tv_praise_num = holder.getView<QCheckBox>(R.id.cb_good)
                var bean = item
                holder.setText(R.id.cb_good, bean.likes.toString())
                        .setText(R.id.tv_name, bean.userName)
                        .setText(R.id.tv_time, TimeUtil.tikoktFormatTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.createdTime).time))
                        .setText(R.id.tv_desc, item.userName+"回复"+item.key2Name+"："+item.context)
                        .setGone(R.id.tv_author, item.isAuthor==0)
                        .setGone(R.id.rv_reply,false)
                // The qualified this takes the outer adapter's context instead of the nested
                // adapter's.
                ImageLoader.loadPortrait(this@VideoCommentAdapter.context,bean.userImg,holder.getView(R.id.iv_head))
                tv_praise_num.isChecked=bean.likeStatus==1
            }
        }
        rv.adapter=adapter
        // The item child click listener only fires for the view ids registered here.
        adapter.addChildClickViewIds(R.id.tv_reply,R.id.cb_good)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            var commentBean2=adapter.getItem(position)as CommentReplyBean
            when (view.id) {
                R.id.cb_good->{
                    // Type 2 marks a like tap, and the parent comment travels with the reply.
                    secondCommentListener?.onSecondCommentClick(commentBean2,position,comment,2)
                }
                // Type 1 marks a reply tap; position is the index within the reply list.
                R.id.tv_reply->{ secondCommentListener?.onSecondCommentClick(commentBean2,position,comment,1) }
            }
        }

    }
    /**
     * Passing null clears the listener, after which taps are ignored.
     */
    fun setSecondCommentClickListener(secondCommentClickListener: SecondCommentClickListener?) {
        this.secondCommentListener = secondCommentClickListener
    }
}
