package com.gartaLia.healthy_plus.entity

/** A reply to a comment. */
data class CommentReplyBean(
    val commentId: String = "",
    val scommentId: String = "",
    val perentId: String = "",
    val context: String = "",
    val createdBy: String = "",
    val createdTime: String = "",
    val key2Name: String = "",
    val userName: String = "",
    val userImg: String = "",
    val hospitalName: String = "",
    val orgName: String = "",
    val isAuthor: Int = 0,
    var likeStatus: Int = 0,
    var likes: Int = 0
)
