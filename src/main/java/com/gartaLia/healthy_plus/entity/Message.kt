package com.gartaLia.healthy_plus.entity

/** A notice: system, check or like/comment message. */
data class Message(
    val title: String = "",
    val txt: String = "",
    val createTime: Long = 0L,
    val status: Int = 0,
    val icon: String = "",
    val fromImg: String = "",
    val fromName: String = "",
    val routeType: Int = 0,
    val routeUrl: String = "",
    val params: String = ""
)
