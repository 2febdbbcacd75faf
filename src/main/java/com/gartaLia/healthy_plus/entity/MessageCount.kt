package com.gartaLia.healthy_plus.entity

/** Unread counts and latest times of the message kinds. */
data class MessageCount(
    val systemCount: Int = 0,
    val systemTime: String = "",
    val likeAndCommentCount: Int = 0,
    val likeAndCommentTime: String = "",
    val checkCount: Int = 0,
    val checkTime: String = ""
)
