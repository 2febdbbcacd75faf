/*
 * Holds one activity record as twelve read-only, non-null values; the data class derives equality,
 * hashing and copying from all twelve.
 */
package com.gartaLia.healthy_plus.net.entity

data class ActivityItemBean(
    val activityDesc: String,
    val activityId: String,
    val activityName: String,
    val count: Int,
    val createdTime: String,
    val endStr: String,
    val imgUrl: String,
    val remark: String,
    val startStr: String,
    val status: String,
    val statusStr: String,
    val timeStr: String
)
