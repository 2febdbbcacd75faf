package com.gartaLia.healthy_plus.entity

/** A user who signed up for an education activity. */
data class ActivityUser(
    val createdTime: String = "",
    val nickName: String = "",
    val userImg: String = ""
)
