package com.gartaLia.healthy_plus.entity

/** A user, doctor or organisation the current user follows. */
data class Attention(
    val forId: String = "",
    val attName: String = "",
    val attImg: String = "",
    val attentionType: Int = 0,
    var isAttention: Int = 0,
    val followEachOther: Int = 0
)
