package com.gartaLia.healthy_plus.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A chat message: sent and received over the socket (JSON) and stored in the BaseMsg table. */
data class BaseMsg(
    var msgId: Long = 0L,
    var msgBody: String? = null,
    var id: String? = null,
    var cmd: Int = 0,
    var fromId: String? = null,
    var toId: String? = null,
    var token: String? = null,
    var size: String? = null,
    var msgType: Int? = null,
    var groupId: String? = null,
    var objType: Int? = null,
    var objId: String? = null,
    var ack: Int? = null,
    var createTime: String? = null,
    var read: Int? = null,
    var sendId: String? = null,
    var receviceId: String? = null,
    var fromType: Int? = null,
    var fileType: Int? = null,
    var serverTime: String? = null
) : MultiItemEntity {
    /** The chat list shows a message by its type (1 text, 2 video, 3 file, 4 voice, 5 image). */
    override val itemType: Int
        get() = msgType ?: 0
}
