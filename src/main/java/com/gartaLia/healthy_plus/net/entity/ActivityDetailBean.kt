package com.gartaLia.healthy_plus.net.entity

/** An education activity as a doctor sees it. */
data class ActivityDetailBean(
    val activityName: String = "",
    val activityDesc: String = "",
    val imgUrl: String = "",
    val conductName: String = "",
    val startStr: String = "",
    val endStr: String = "",
    val participationMode: String = "",
    val address: String = "",
    val count: Int = 0,
    val remark: String = ""
)
