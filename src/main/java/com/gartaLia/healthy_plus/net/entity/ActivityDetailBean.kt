package com.gartaLia.healthy_plus.net.entity

import com.gartaLia.healthy_plus.entity.ActivityUser

/** An education activity: as a doctor sees it, and with the users who signed up. */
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
    val remark: String = "",
    val timeStr: String = "",
    var signUp: Int = 0,
    val list: ArrayList<ActivityUser> = ArrayList()
)
