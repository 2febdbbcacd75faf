package com.gartaLia.healthy_plus.entity

/** An education activity in a doctor's activity list. */
data class ActivityBean(
    val activityDesc: String = "",
    val activityId: String = "",
    val activityName: String = "",
    val createdName: String = "",
    val createdUserImg: String = "",
    val endTimeWhole: String = "",
    val signUp: Int = 0
)
