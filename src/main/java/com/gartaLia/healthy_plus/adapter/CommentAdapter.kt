/*
 * Binds CommentBean entries to comment rows showing author, portrait, like state, formatted time,
 * content and hospital/org line. Under each comment, a nested RecyclerView gets its own inner
 * adapter over one reply list, rebuilt on every bind. Clicks on reply rows are forwarded through
 * SecondCommentClickListener along with the parent comment, once one is set with
 * setSecondCommentClickListener.
 */
package com.gartaLia.healthy_plus.adapter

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

class CommentAdapter(datas: ArrayList<CommentBean>) :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(
        R.layout.item_meaage_comment,
        datas
    ) {


    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        // Zero likes shows the word 赞 instead of a number; any other count is shown as digits.
        helper.setText(R.id.tv_dz, if (item.likes == 0) "赞" else item.likes.toString())
            .setText(R.id.tv_name, item.userName)
            .setText(
                R.id.tv_time,
                TimeUtil.tikoktFormatTime1(
                    SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(
                        item.createdTime
                    ).time
                )
            )
            .setText(R.id.tv_content, item.context)
            .setText(R.id.tv_room, item.hospitalName + "  " + item.orgName)
        // createdTime is on the 24-hour clock (HH)
        helper.setText(R.id.tv_time, TimeUtil.tikoktFormatTime1(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.createdTime).time))

        // The reply list is hidden only when all three reply lists are null or empty.
        helper.setGone(
            R.id.rv_two_comment,
            item.recipeCommentsList.isNullOrEmpty() && item.sportCommentsList.isNullOrEmpty() && item.videoCommentsList.isNullOrEmpty()
        )

        helper.getView<QCheckBox>(R.id.tv_dz).setChecked(item.likeStatus == 1)
        ImageLoader.loadPortrait(context, item.userImg, helper.getView(R.id.iv_pic))

        // Each non-null list rebinds the same RecyclerView, so when several are present the last
        // one called (recipe, then sport, then video) supplies the shown adapter.
        item.recipeCommentsList?.let { initTwoComment(helper.getView(R.id.rv_two_comment), it, item) }
        item.sportCommentsList?.let { initTwoComment(helper.getView(R.id.rv_two_comment), it, item) }
        item.videoCommentsList?.let { initTwoComment(helper.getView(R.id.rv_two_comment), it, item) }
    }

    /**
     * Gives the nested list a fresh layout manager and an anonymous adapter backed directly by the
     * passed list, then routes item clicks to secondCommentClickListener with the parent comment
     * attached.
     */
    private fun initTwoComment(
        rv: RecyclerView,
        recipeCommentsList: ArrayList<CommentReplyBean>,
        comment: CommentBean
    ) {
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = object :
            BaseQuickAdapter<CommentReplyBean, BaseViewHolder>(R.layout.item_comment2, recipeCommentsList) {
            override fun convert(helper: BaseViewHolder, item: CommentReplyBean) {
                helper.setIsRecyclable(false)
                // With 3 or more replies the third row becomes a summary: for 5 replies, rows 0
                // and 1 show replies and row 2 reads 共5条回复>.
                if (recipeCommentsList.size >= 3 && helper.layoutPosition == 2) {
                    helper.setText(R.id.tv_content, "共" + recipeCommentsList.size + "条回复>")
                } else
                    helper.setText(
                        R.id.tv_content,
                        item.userName + "回复" + item.key2Name + "：" + item.context
                    )
            }

            // Shows at most three replies; the third row becomes a "more replies" summary
            override fun getItemCount(): Int {
                return if (recipeCommentsList == null) 0 else recipeCommentsList.size.let {
                    if (it < 3) it else 3
                }
            }
        }
        rv.adapter = adapter
        // The summary row still passes the reply stored at index 2, together with position 2 and
        // the parent comment.
        adapter.setOnItemClickListener { adapter, view, position ->
            secondCommentClickListener?.onSecondCommentClick(
                adapter.getItem(position) as CommentReplyBean, position, comment
            )
        }
    }

    /**
     * Null by default, in which case taps on reply rows do nothing.
     */
    internal var secondCommentClickListener: SecondCommentClickListener? = null

    fun setSecondCommentClickListener(secondCommentClickListener: SecondCommentClickListener?) {
        this.secondCommentClickListener = secondCommentClickListener
    }

    interface SecondCommentClickListener {
        fun onSecondCommentClick(item: CommentReplyBean, position: Int, commentBean: CommentBean)
    }
}
