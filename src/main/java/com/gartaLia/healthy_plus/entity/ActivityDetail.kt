package com.gartaLia.healthy_plus.entity

/** An education activity with the users who signed up. */
data class ActivityDetail(
    val activityName: String = "",
    val activityDesc: String = "",
    val timeStr: String = "",
    val address: String = "",
    val remark: String = "",
    var signUp: Int = 0,
    val list: ArrayList<ActivityUser> = ArrayList()
)
