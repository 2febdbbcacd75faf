/*
 * Renders each chat message by parsing its JSON body, then choosing a side and one content view
 * from msgType. A message whose fromId equals the current user goes on the right, and any other
 * goes on the left.
 */
package com.gartaLia.healthy_plus.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.MsgBody
import com.google.gson.Gson

/**
 * 聊天消息列表：对方的消息在左、自己的在右；按 msgType（MsgUtils 所发：1 文字、2 语音、3 文件、4 视频、5 图片）显示
 * 文字、图片或可点开的语音、视频、文件。
 */
class ChatMessageAdapter(data: MutableList<MultiItemEntity>, context: Context) :
    BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(R.layout.item_chat_message, data) {

    init {
        // Registering these ids makes taps on the image, video, audio, file and card views reach
        // the adapter's child click listener.
        addChildClickViewIds(
            R.id.iv_left, R.id.iv_right, R.id.video_left, R.id.video_right, R.id.audio_left, R.id.audio_right,
            R.id.file_left, R.id.h5_layout, R.id.reserve_layout
        )
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val msg = item as BaseMsg
        // A body that Gson parses to null falls back to an empty MsgBody.
        val body = Gson().fromJson(msg.msgBody, MsgBody::class.java) ?: MsgBody()
        val mine = msg.fromId == App.currentUser.userId
        holder.setGone(R.id.layout_left, mine).setGone(R.id.layout_right, !mine)
        val type = msg.msgType ?: 1
        val text = if (mine) R.id.tv_right else R.id.tv_left
        // A null msgType counts as text. The text view shows for type 1 and also for the user's
        // own files, where it carries the file name; another person's file uses file_left instead.
        holder.setGone(text, type != 1 && !(mine && type == 3))
            .setText(text, if (type == 3) body.fileName else body.txt)
        holder.setGone(if (mine) R.id.audio_right else R.id.audio_left, type != 2)
            .setGone(R.id.file_left, mine || type != 3)
            .setText(R.id.file_left, body.fileName)
            .setGone(if (mine) R.id.video_right else R.id.video_left, type != 4)
        val image = holder.getView<ImageView>(if (mine) R.id.iv_right else R.id.iv_left)
        holder.setGone(image.id, type != 5)
        // For images, the body's txt holds the address that Glide loads.
        if (type == 5) Glide.with(context).load(body.txt).into(image)
    }
}
