package com.gartaLia.healthy_plus.entity

import java.io.Serializable

/** The last message and unread count of a conversation (ChatRecord table); bit 2 of sort marks a followed contact. */
data class ChatRecord(
    var rowId: Int = 0,
    var msgBody: String? = null,
    var id: String? = null,
    var fromId: String? = null,
    var toId: String? = null,
    var otherImage: String? = null,
    var otherId: String? = null,
    var otherName: String? = null,
    var msgType: Int? = null,
    var unReadNum: Int = 0,
    var time: Long = 0L,
    var attentionState: Int = 0,
    var sort: Int = 0,
    var ack: Int? = null,
    var fromType: Int = 0
) : Serializable
