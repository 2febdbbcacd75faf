/*
 * Holds one chat contact's display data and sort values; sortTime accepts any type.
 */
package com.gartaLia.healthy_plus.entity

data class ChatRecordBean(
    val friendId: String,
    val friendType: Int,
    val isAttention: Int,
    val nickName: String,
    val sort: Int,
    val sortTime: Any,
    val userImg: String
)
