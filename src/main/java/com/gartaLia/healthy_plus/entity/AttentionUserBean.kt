package com.gartaLia.healthy_plus.entity

/** A user's home page header: follow counts and whether the current user follows them. */
data class AttentionUserBean(
    val nickName: String = "",
    val userImg: String = "",
    val sex: Int = 0,
    val proviceCode: String = "",
    val attentions: Int = 0,
    val fans: Int = 0,
    val likes: Int = 0,
    var isAttention: Int = 0
)
