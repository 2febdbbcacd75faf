/*
 * Holds one trend's detail values: author, timestamps, counts, media strings and a list of
 * Sportrecord entries.
 */
package com.gartaLia.healthy_plus.net.entity

/**
 * Only attentionStatus, likeCount and likeStatus are var, so they can be changed on an existing
 * instance; equals and hashCode include them, so such changes alter equality.
 */
data class DaynamicDetailBean(
    var attentionStatus: Int,
    val commentCount: Int,
    val createdBy: String,
    val createdTime: String,
    val key2: String,
    var likeCount: Int,
    var likeStatus: Int,
    val remark: String,
    val revision: Int,
    val shareCount: Int,
    val sportrecordList: List<Sportrecord>,
    val trendId: String,
    val trendImg: String,
    val trendVideo: String,
    val updatedBy: String,
    val updatedTime: String,
    val userId: String,
    val userImg: String,
    val userName: String
)
